/*
 * Books a quantity of one pending item onto a shelf. readData restores the partner, document and
 * item from JSON extras and prefills the shelf field, and onResume loads the item's master data
 * into TetelAdatFragment. bevetelezes checks quantity, shelf and optional expiry in that order,
 * stopping at the first failure, then posts a BevetelezesAdat. On success it opens
 * BevetBiz01Activity for the same document; on a server error it maps the returned code to a
 * message. The booking button stays disabled while the request runs, so a double tap cannot send
 * it twice.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.BevetelezesAdat;
import com.example.multibarcode.model.FuggoKomissioAdat;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetel;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BevetBiz02Activity extends BaseActivity {
    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;
    private FuggoKomissioAdat fuggoKomissioAdat;
    /**
     * Supplies the outstanding quantity, unit, shelf and codes that validation and the request
     * use; it comes from the caller's extra and is not refreshed here.
     */
    private FuggoKomissioTetel fuggoKomissioTetel;

    private TetelAdatFragment tetelAdatFragment;
    private TextView textViewMennyisegiEgyseg;
    private TextView textViewTalalt;
    private EditText editTextMennyiseg;
    private EditText editTextPolcCim;
    private EditText editTextLejarat;
    private Button buttonBevetelezes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet_biz02);

        // The order matters: readData writes into editTextPolcCim, which initializeComponent looks
        // up.
        initializeComponent();
        readData();
    }

    private void initializeComponent() {
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        textViewTalalt = findViewById(R.id.textViewTalalt);
        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        editTextMennyiseg.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextPolcCim = findViewById(R.id.editTextPolcCim);
        editTextPolcCim.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener(this::handleEditTextFocusChange);
        buttonBevetelezes = findViewById(R.id.buttonBevetelezes);
        buttonBevetelezes.setOnClickListener(view -> bevetelezes());

        // The cast needs the layout to hold a TetelAdatFragment under this id.
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    private void readData() {
        Gson gson = new Gson();

        String fuggoKomissioPartnerAdatString = this.getIntent().getStringExtra("fuggoKomissioPartnerAdatString");
        fuggoKomissioPartnerAdat = gson.fromJson(fuggoKomissioPartnerAdatString, FuggoKomissioPartnerAdat.class);

        String fuggoKomissioAdatString = this.getIntent().getStringExtra("fuggoKomissioAdatString");
        fuggoKomissioAdat = gson.fromJson(fuggoKomissioAdatString, FuggoKomissioAdat.class);

        String fuggoKomissioTetelString = this.getIntent().getStringExtra("fuggoKomissioTetelString");
        fuggoKomissioTetel = gson.fromJson(fuggoKomissioTetelString, FuggoKomissioTetel.class);
        // The shelf field starts with the item's shelf, and the user can change it before booking.
        editTextPolcCim.setText(fuggoKomissioTetel.getPolcCime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Master data is reloaded each time the screen becomes visible.
        tetelAdatBeolvasasa();
    }

    private void tetelAdatBeolvasasa() {
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<TetelAdat> call = service.tetelAdatKod(
                fuggoKomissioTetel.getTetelKod(),
                "",
                "",
                AppSettings.getRaktarkodok(this)
        );

        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if(response.isSuccessful()) {
                    tetelAdatFragment.setTetelAdat(response.body());
                    textViewMennyisegiEgyseg.setText(response.body().getMennyisegiEgyseg());
                    // The found value shown here comes from the item passed in, not from this
                    // response.
                    textViewTalalt.setText(fuggoKomissioTetel.getTalalt());
                }
                else {
                    showMessage("Hibás adatbeolvasás!");
                }
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                showMessage("Hiba történt!");
            }
        });
    }

    private void bevetelezes() {
        clearMessage();
        hideVirtualKeyboard();

        // A decimal comma is turned into a point first, so "2,5" becomes "2.5" and parses to 2.5.
        String mennyisegString = editTextMennyiseg.getText().toString().replace(",", ".");

        if (mennyisegString.isEmpty()) {
            showMessage("A mennyiség megadása kötelező!");
            return;
        }

        double mennyisegDouble;
        try {
            mennyisegDouble = Double.parseDouble(mennyisegString);
        } catch (NumberFormatException e) {
            // Unparsable text gets the same message as empty text.
            showMessage("A mennyiség megadása kötelező!");
            return;
        }

        // The quantity must be above zero and at most the item's outstanding difference: with 3
        // outstanding, 3 passes while 0 and 3.5 are rejected, and the message shows the
        // outstanding amount and unit.
        if (mennyisegDouble <= 0 || mennyisegDouble > fuggoKomissioTetel.getMennyisegKulonbozetDouble()) {
            errorMessage("Hibás mennyiség! (" + fuggoKomissioTetel.getMennyisegKulonbozet() + " " + fuggoKomissioTetel.getMee() + ")");
            return;
        }

        String polcCim = editTextPolcCim.getText().toString();
        if (polcCim.isEmpty()) {
            showMessage("A polcra megadása kötelező!");
            return;
        }

        String lejaratDate = editTextLejarat.getText().toString();

        // Expiry is optional: an empty field is sent as is, while a filled one must pass
        // DateValidator and is then reformatted by DateModifier.addPoints before sending.
        if (!lejaratDate.isEmpty()) {
            DateValidator validator = new DateValidator();
            if (!validator.isValidDate(lejaratDate)) {
                showMessage("Hibás lejárat dátum!");
                return;
            }
            else {
                lejaratDate = DateModifier.addPoints(lejaratDate);
            }
        }

        // Disabled only after all local checks pass, so a validation message leaves the button
        // usable; both callbacks enable it again.
        buttonBevetelezes.setEnabled(false);

        // The quantity is sent as typed (a decimal comma as a point), not as the parsed double.
        BevetelezesAdat bevetelezesAdat = new BevetelezesAdat(
                fuggoKomissioTetel.getRmTetelKod(),
                polcCim,
                mennyisegString,
                lejaratDate,
                AppSettings.getFelhasznalo(this));

        BevetBiz02Activity activity = this;
        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);

        Call<ResponseBody> call = service.fuggoKomissioPolcFelvitele(bevetelezesAdat);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    showMessage("Sikeres művelet!");

                    Gson gson = new Gson();
                    String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
                    String fuggoKomissioAdatString = gson.toJson(fuggoKomissioAdat);
                    // On success a new BevetBiz01Activity is started with the partner and the
                    // document, and its onResume requests the item list again.
                    Intent intent = new Intent(activity, BevetBiz01Activity.class);

                    intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
                    intent.putExtra("fuggoKomissioAdatString", fuggoKomissioAdatString);
                    startActivity(intent);
                }
                else {
                    try {
                        // The error body is read as text with its quotes removed, so a body
                        // holding -2 in quotes compares equal to "-2"; codes not listed are shown
                        // raw.
                        String errorString = response.errorBody().string().replace("\"", "");
                        switch (errorString) {
                            case "-1":
                                showMessage("Hibás bizonylat kód!");
                                break;
                            case "-2":
                                showMessage("Túl sok mennyiség!");
                                break;
                            case "-3":
                                showMessage("Polc mozgás hiba!");
                                break;
                            case "-10":
                                showMessage("Hibás polckód!");
                                break;
                            default:
                                showMessage("Hibakód: " + errorString);
                                break;

                        }
                    } catch (IOException e) {
                        // Reading the error body can throw IOException; a generic message is shown
                        // in that case.
                        showMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                    }
                }
                // Reached after either branch, so the button is usable again even after the server
                // rejects the booking.
                buttonBevetelezes.setEnabled(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showMessage("Hiba történt!");
                buttonBevetelezes.setEnabled(true);
            }
        });
    }
}
