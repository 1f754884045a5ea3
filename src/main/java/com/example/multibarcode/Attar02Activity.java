/*
 * A form that moves a quantity of one item from a source shelf to a target shelf. It can be
 * started in two ways. One is with three plain extras: tetelKod, cikkszam and megnevezes. The
 * other is with an AtrakasAdat in JSON form, which also prefills the quantity, the shelves and the
 * expiry. On create and on every resume it loads the item's TetelAdat into TetelAdatFragment. The
 * save button runs attarolas, which checks the fields, builds a PolcAthelyezesAdat and sends it
 * through IPolcService.polcAthelyezes. It then maps the server's error codes to messages.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.functions.DoubleFormat;
import com.example.multibarcode.interfaces.IPolcService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.AtrakasAdat;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.PolcAthelyezesAdat;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Attar02Activity extends BaseActivity {
    /**
     * The item code is the key for both the item lookup and the move request.
     */
    private String tetelKod;
    private String cikkszam;
    private String megnevezes;
    private TetelAdatFragment tetelAdatFragment;
    private EditText editTextMennyiseg;
    private EditText editTextPolcRegi;
    private EditText editTextPolcUj;
    private EditText editTextLejaratRegi;
    private EditText editTextLejaratUj;
    private TextView editTextLejaratRegiFejlec;
    private TextView editTextLejaratUjFejlec;
    private Button buttonMentes;
    /**
     * Stays null unless the screen was opened with the JSON record. displayData and
     * tetelAdatBeolvasasa both branch on this null to decide where the field values come from.
     */
    private AtrakasAdat atrakasAdat = null;
    private KiadasKomissioAdat kiadasKomissioAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attar02);
        initializeComponent();
        Bundle extras = getIntent().getExtras();
        // All three keys must be present to use the plain extras. If any one is missing, the JSON
        // extra is used instead, and the code assumes that extra exists.
        if (extras.containsKey("tetelKod") && extras.containsKey("cikkszam") && extras.containsKey("megnevezes")) {
            tetelKod = extras.getString("tetelKod");
            cikkszam = extras.getString("cikkszam");
            megnevezes = extras.getString("megnevezes");
        } else {
            Gson gson = new Gson();
            // The JSON is what Attar01Activity.nextActivity put under the same key.
            atrakasAdat = gson.fromJson(getIntent().getStringExtra("atrakasAdatString"), AtrakasAdat.class);
            tetelKod = atrakasAdat.getKod();
            cikkszam = atrakasAdat.getCikkszam();
            megnevezes = atrakasAdat.getMegnevezes();
        }
        tetelAdatBeolvasasa();
        // Runs before the network response arrives, so prefilled values from atrakasAdat are shown
        // at once. The later response only writes the shelves when atrakasAdat is null.
        displayData();
    }

    private void initializeComponent() {
        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        // BaseActivity.handleEditTextFocusChange empties a field when it gains focus. So a
        // prefilled value is cleared as soon as the user enters that field.
        editTextMennyiseg.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextPolcRegi = findViewById(R.id.editTextPolcRegi);
        editTextPolcRegi.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextPolcUj = findViewById(R.id.editTextPolcUj);
        editTextPolcUj.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejaratRegi = findViewById(R.id.editTextLejaratRegi);
        editTextLejaratRegi.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejaratUj = findViewById(R.id.editTextLejaratUj);
        editTextLejaratUj.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejaratRegiFejlec = findViewById(R.id.editTextLejaratRegiFejlec);
        editTextLejaratUjFejlec = findViewById(R.id.editTextLejaratUjFejlec);
        buttonMentes = findViewById(R.id.buttonMentes);
        buttonMentes.setOnClickListener(v -> attarolas());
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tetelAdatBeolvasasa();
    }

    /**
     * With a record, the fields come from it and the new-expiry input is hidden, so attarolas
     * reads it as empty. Without a record, the new-expiry input is shown only when the AppSettings
     * permission flag is true.
     */
    private void displayData() {
        if (atrakasAdat != null) {
            DoubleFormat doubleFormat = new DoubleFormat();
            editTextMennyiseg.setText(doubleFormat.format(atrakasAdat.getMennyisegAtrakasraKesz()));
            editTextPolcUj.setText(atrakasAdat.getcelPolc());
            editTextPolcRegi.setText(atrakasAdat.getforrasPolc());
            // An empty expiry in the record leaves the old-expiry field as the layout defines it.
            if (!atrakasAdat.getLejarat().equals("")) {
                editTextLejaratRegi.setText(atrakasAdat.getLejarat());
            }
            editTextLejaratUj.setVisibility(View.GONE);
            editTextLejaratUjFejlec.setVisibility(View.GONE);
        } else {
            if (AppSettings.getJogosultsagLejaratiIdoModositasjog(this)) {
                editTextLejaratUj.setVisibility(View.VISIBLE);
                editTextLejaratUjFejlec.setVisibility(View.VISIBLE);
            } else {
                editTextLejaratUj.setVisibility(View.GONE);
                editTextLejaratUjFejlec.setVisibility(View.GONE);
            }
        }
    }

    private void tetelAdatBeolvasasa() {
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        // The terminal code and commission number are sent as empty strings. Only the item code
        // and the warehouse codes carry values.
        String terminalKod = "";
        String komissioSzam = "";
        Call<TetelAdat> call = service.tetelAdatKod(tetelKod, terminalKod, komissioSzam, AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    tetelAdatFragment.setTetelAdat(response.body());
                    // Only without a record, so the shelves taken from the record are not
                    // overwritten by the shelves stored on the item.
                    if (atrakasAdat == null) {
                        editTextPolcRegi.setText(response.body().getRegipolcCim());
                        editTextPolcUj.setText(response.body().getpolcCim());
                    }
                } else {
                    errorMessage("Hibás adatbeolvasás!");
                }
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                errorMessage("Hiba történt!");
            }
        });
    }

    /**
     * The checks run in this order, and the first failure shows a message and stops: quantity not
     * empty, quantity above zero, target shelf not empty, old expiry valid if given, new expiry
     * valid if given. The source shelf may be left empty.
     */
    private void attarolas() {
        clearMessage();
        String mennyiseg = editTextMennyiseg.getText().toString();
        if (mennyiseg.isEmpty()) {
            showMessage("A mennyiség megadása kötelező!");
            return;
        }
        if (Integer.parseInt(mennyiseg) <= 0) {
            showMessage("Hibás mennyiség!");
            return;
        }
        String forrasPolc = editTextPolcRegi.getText().toString();
        String celPolc = editTextPolcUj.getText().toString();
        if (celPolc.isEmpty()) {
            showMessage("A polcra megadása kötelező!");
            return;
        }
        // lejaratUjKotojel is set first from the old expiry and is replaced only if a new expiry
        // is typed. Example: old expiry X with an empty new field sends addKotojel(X) as both the
        // old and the new value.
        String lejaratRegi = "";
        String lejaratUjKotojel = "";
        String lejaratRegiSzoveg = editTextLejaratRegi.getText().toString();
        if (!lejaratRegiSzoveg.isEmpty()) {
            DateValidator dateValidator = new DateValidator();
            boolean isDateValid = dateValidator.isValidDate(lejaratRegiSzoveg);
            if (!isDateValid) {
                showMessage("Hibás lejárat dátum!");
                return;
            }
            lejaratUjKotojel = DateModifier.addKotojel(lejaratRegiSzoveg);
            lejaratRegi = lejaratUjKotojel;
        }
        String lejaratUj = editTextLejaratUj.getText().toString();
        if (!lejaratUj.isEmpty()) {
            DateValidator dateValidator = new DateValidator();
            boolean isDateValid = dateValidator.isValidDate(lejaratUj);
            if (!isDateValid) {
                showMessage("Hibás lejárat dátum!");
                return;
            }
            lejaratUjKotojel = DateModifier.addKotojel(lejaratUj);
        }
        // The constructor arguments are item code, quantity as text, source shelf, target shelf,
        // old expiry, new expiry and the user from AppSettings.
        PolcAthelyezesAdat polcAthelyezesAdat = new PolcAthelyezesAdat(tetelKod, mennyiseg, forrasPolc, celPolc, lejaratRegi, lejaratUjKotojel, AppSettings.getFelhasznalo(this));
        IPolcService service = ServiceGenerator.createService(IPolcService.class, this);
        Call<ResponseBody> call = service.polcAthelyezes(polcAthelyezesAdat);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    showMessage("Sikeres áttárolás!");
                    editTextMennyiseg.setText("");
                    editTextPolcRegi.setText("");
                    editTextPolcUj.setText("");
                    // After a successful move, the fields are cleared and the screen closes back
                    // to the previous one.
                    onBackPressed();
                    finish();
                } else {
                    try {
                        // The error body arrives as a quoted string. Stripping the quotes turns
                        // "\"-10\"" into -10 so it matches the case labels.
                        String hibakod = response.errorBody().string().replace("\"", "");
                        Log.e("Flexovit", hibakod);
                        // -10 means an item-code message, while -20 and -30 share a shelf-code
                        // message. Any other code falls to the default message and is also logged.
                        switch (hibakod) {
                            case "-10":
                                showMessage("Csak létező tételkód lehet!");
                                break;
                            case "-30":
                            case "-20":
                                showMessage("Csak létező polckód lehet!");
                                break;
                            default:
                                Log.d("Flexo", "Hibakód " + hibakod);
                                showMessage("Rögzítés hiba - készlet hiány");
                        }
                    } catch (IOException e) {
                        showMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showMessage("Hiba történt!");
            }
        });
    }
}
