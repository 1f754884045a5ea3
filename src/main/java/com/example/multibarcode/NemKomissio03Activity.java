/*
 * Books one document item from a shelf. The item and its header arrive as JSON extras. A barcode,
 * scanned or typed, is checked against the item on the server, and a successful check, or a tap on
 * the button with an empty barcode field, posts the quantity, shelf and optional expiry date.
 * readData pre-fills the fields in onCreate, while onResume focuses the barcode field and loads
 * item details into tetelAdatFragment. handleBarcode and kiadas each disable their input while a
 * request is in flight and enable it again in both callbacks.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.Beeps;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.INemKomissioService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.NemKomissioAdat;
import com.example.multibarcode.model.NemKomissioRogzitesAdat;
import com.example.multibarcode.model.NemKomissioTetel;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NemKomissio03Activity extends BaseActivity {

    private TextView textViewMennyisegiEgyseg;
    private TextView textViewTalalt;
    private EditText editTextMennyiseg;
    private EditText editTextPolcCim;
    private EditText editTextLejarat;
    /**
     * Obtained from the layout through the fragment manager in initializeComponent, then filled
     * with server data in tetelAdatBeolvasasa.
     */
    private TetelAdatFragment tetelAdatFragment;
    private EditText editTextBarcode;

    private Button buttonKiadas;

    private String nemKomissioAdatString;
    private NemKomissioAdat nemKomissioAdat;
    /**
     * Supplies the item code, the booking key and the pre-filled values, and is read by every
     * request this screen makes.
     */
    private NemKomissioTetel nemKomissioTetel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d( "Flexo","NemKomissio03Activity - onCreate 1" );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nem_komissio03);
        initializeComponent();
        readData();
    }

    @Override
    protected void onResume() {
        Log.d( "Flexo","NemKomissio03Activity - onResume 1" );
        super.onResume();
        // Focus goes to the barcode field so that scanner input, which arrives as typed text,
        // lands there.
        editTextBarcode.requestFocus();
        // Item details are reloaded on each resume, not only when the activity is created.
        tetelAdatBeolvasasa();
    }

    private void initializeComponent(){
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        textViewTalalt = findViewById(R.id.textViewTalalt);
        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        editTextMennyiseg.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextPolcCim = findViewById(R.id.editTextPolcCim);
        editTextPolcCim.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener(this::handleEditTextFocusChange);

        editTextBarcode = findViewById(R.id.editTextBarcode);
        // Only a final newline triggers a check, so characters typed by hand pile up in the field
        // until the button is pressed.
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // handleBarcode clears this field, which calls afterTextChanged again with empty
                // text. This early return keeps that call from reading charAt(-1).
                if(s.length() == 0){
                    return;
                }
                // The scanner terminates each barcode with a newline
                if(s.charAt(s.length() - 1) == '\n'){
                    // For "ABC123\n", the barcode passed on is "ABC123".
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    handleBarcode( barcode );
                }
            }
        });
        buttonKiadas = findViewById(R.id.buttonKiadas);
        buttonKiadas.setOnClickListener((View view) -> {
            // A barcode typed without the scanner's newline is still checked first. Only an empty
            // field skips the check and books directly.
            String barcode = editTextBarcode.getText().toString();
            if ( barcode.isEmpty() ) {
                kiadas();
            } else {
                handleBarcode( barcode );
            }
        });

        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    /**
     * Must run after initializeComponent, because it writes into the EditText fields found there.
     */
    private void readData() {
        Gson gson = new Gson();
        nemKomissioAdatString = getIntent().getStringExtra("nemKomissioAdatString");
        nemKomissioAdat = gson.fromJson(nemKomissioAdatString, NemKomissioAdat.class);

        String nemKomissioTetelString = getIntent().getStringExtra("nemKomissioTetelString");
        nemKomissioTetel = gson.fromJson(nemKomissioTetelString, NemKomissioTetel.class);

        // The pre-filled quantity is the smaller of shelf stock and the outstanding difference.
        // With 5 on the shelf and 3 outstanding it shows 3; with 2 on the shelf it shows 2. The
        // comparison uses the double getters, but the text shown comes from the string getters.
        if ( nemKomissioTetel.getPolcKeszletDouble() >= nemKomissioTetel.getMennyisegKulonbozetDouble() ) {
            editTextMennyiseg.setText(nemKomissioTetel.getMennyisegKulonbozet());
        } else {
            editTextMennyiseg.setText(nemKomissioTetel.getPolcKeszlet());
        }
        // The shelf address is pre-filled only when getPolcVan is exactly "1". Otherwise the field
        // stays empty and kiadas refuses to book until a shelf is typed.
        if (nemKomissioTetel.getPolcVan().equals("1")) {
            editTextPolcCim.setText(nemKomissioTetel.getPolcCime());
        }
        if (!nemKomissioTetel.getLejarat().equals("")) {
            editTextLejarat.setText(nemKomissioTetel.getLejarat());
        }
    }

    private void tetelAdatBeolvasasa() {
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        // Looks up the item by its code within the warehouse codes stored in AppSettings. The two
        // middle arguments are passed as empty strings.
        Call<TetelAdat> call = service.tetelAdatKod(nemKomissioTetel.getTetelKod(),"","",AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    tetelAdatFragment.setTetelAdat(response.body());
                    textViewMennyisegiEgyseg.setText(response.body().getMennyisegiEgyseg());
                    // The value shown here comes from the item passed in, not from the server
                    // response.
                    textViewTalalt.setText(nemKomissioTetel.getTalalt());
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

    private void handleBarcode(String text) {
        // Disabling the field before clearing it stops a second scan from starting another check
        // while this one is pending. Every callback branch enables it again.
        editTextBarcode.setEnabled(false);
        editTextBarcode.setText("");
        ITetelService service = ServiceGenerator.createService(ITetelService.class,this);
        Call<ResponseBody> call = service.tetelVonalkodEllenorzes(nemKomissioTetel.getTetelKod(),text);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Beeps.beepOk();
                    editTextBarcode.setEnabled(true);
                    // Only the success status counts as a match; the response body is not read.
                    // kiadas then runs its own field checks before posting.
                    kiadas();
                } else {
                    errorMessage("Nem megfelelő termék!");
                    editTextBarcode.setEnabled(true);
                    editTextBarcode.requestFocus();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorMessage("Hiba történt!");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
        });
    }

    /**
     * Validates quantity, then shelf, then expiry, and stops at the first problem, so the user
     * sees one message at a time.
     */
    private void kiadas() {
        String polcHelyId;
        String mennyiseg;
        String lejarat;

        clearMessage();
        hideVirtualKeyboard();

        mennyiseg = editTextMennyiseg.getText().toString();
        if (mennyiseg.isEmpty()) {
            errorMessage("A mennyiség megadása kötelező!");
            return;
        }

        polcHelyId = editTextPolcCim.getText().toString();
        if (polcHelyId.isEmpty()) {
            errorMessage("A polcról megadása kötelező!");
            return;
        }

        lejarat = editTextLejarat.getText().toString();
        // Expiry is optional. An empty field is sent as an empty string, while a non-empty one
        // must pass DateValidator and is then rewritten by DateModifier.addPoints before sending.
        if (!lejarat.isEmpty()) {
            DateValidator dateValidator = new DateValidator();
            if (!dateValidator.isValidDate(lejarat)){
                showMessage("Hibás lejárat dátum!");
                return;
            }
            lejarat = DateModifier.addPoints(lejarat);
        }

        // Disabled only after all checks pass, so a rejected entry leaves the button usable. Both
        // callbacks enable it again.
        buttonKiadas.setEnabled(false);
        // The booking is keyed by getRmTetelKod, not by the getTetelKod value used for the barcode
        // check, and it carries the user name from AppSettings.
        NemKomissioRogzitesAdat nemKomissioRogzitesAdat = new NemKomissioRogzitesAdat(nemKomissioTetel.getRmTetelKod(), polcHelyId, mennyiseg, lejarat, AppSettings.getFelhasznalo(this));
        INemKomissioService service = ServiceGenerator.createService(INemKomissioService.class, this);
        Call<ResponseBody> call = service.nemKomissioPolcFelvitele(nemKomissioRogzitesAdat);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    showMessage("Sikeres művelet!");
                } else {
                    try {
                        // An OkHttp response body can be read only once, so it is read here and
                        // the text is used below.
                        String errorBody = response.errorBody().string();
                        // The generic message with the raw body is issued first, and the message
                        // for the specific code follows right after it.
                        errorMessage( "Hiba történt! " + errorBody );
                        Log.e("Flexo", "error " + response.message());
                        Log.e("Flexo", "error " + errorBody);
                        // Quotes are stripped because the code may arrive JSON-quoted, e.g.
                        // "\"-2\"" becomes -2.
                        String errorCode = errorBody.replace("\"","");
                        // A body that is empty or holds only quotes becomes "" and takes that
                        // case. Any unlisted value, for example 7, gives "Hibakód: 7".
                        switch (errorCode) {
                            case "-1":
                                errorMessage("Hibás bizonylat kód!");
                                break;
                            case "-2":
                                errorMessage("Túl sok mennyiség!");
                                break;
                            case "-3":
                                errorMessage("Polc mozgás hiba!");
                                break;
                            case "-10":
                                errorMessage("Hibás polckód!");
                                break;
                            case "":
                                errorMessage("Nincs ennyi a polcon!");
                                break;
                            default:
                                errorMessage("Hibakód: " + errorCode);
                        }
                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                        Log.e("Flexo", "error1: " + nemKomissioTetel.getRmTetelKod());
                        Log.e("Flexo", response.message());
                    }
                }
                // Re-enabled after both success and error statuses, so the user can book again or
                // retry.
                buttonKiadas.setEnabled(true);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorMessage("Hiba történt!");
                buttonKiadas.setEnabled(true);
            }
        });
    }
}
