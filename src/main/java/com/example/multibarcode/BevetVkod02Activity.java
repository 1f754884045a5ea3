/*
 * Takes the quantity, shelf address and optional expiry for one pending commission item and posts
 * them to the server as a receipt. The supplier and the item arrive as JSON extras, and the shelf
 * field is prefilled from the item. Each time the screen resumes, the item's full data is fetched
 * by its item code and shown in TetelAdatFragment with its unit and found value. Submitting checks
 * the inputs in order, disables the button and sends a BevetelezesAdat built from the item's row
 * code and the current user. On success, as on Back, it opens Bevet02Activity with the supplier
 * JSON; server error codes become messages.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.BevetelezesAdat;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BevetVkod02Activity extends BaseActivity {

    /**
     * Found in the layout by id, not created here; it is filled once the item data arrives.
     */
    private TetelAdatFragment tetelAdatFragment;
    private TextView textViewMennyisegiEgyseg;
    private TextView textViewTalalt;
    private EditText editTextMennyiseg;
    private EditText editTextPolcCim;
    private EditText editTextLejarat;
    private Button buttonBevetelezes;

    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;
    /**
     * Set in readData from the intent and used by every later request and by the quantity limit
     * check.
     */
    private FuggoKomissioTetelVonalkod fuggoKomissioTetelVonalkod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet_vkod02);

        BevetVkod02Activity activity = this;

        // Back opens Bevet02Activity with the supplier as JSON in place of the default back
        // behaviour; the same extra key is used after a successful receipt.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                Gson gson = new Gson();

                String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);

                Intent intent = new Intent(activity, Bevet02Activity.class);
                intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);

                startActivity(intent);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The views must be looked up before readData, which writes the shelf address into one of
        // them.
        initializeComponent();

        readData();

    }

    private void initializeComponent(){

        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        textViewTalalt = findViewById(R.id.textViewTalalt);

        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        editTextMennyiseg.setOnFocusChangeListener((v, hasFocus) -> {
            handleEditTextFocusChange(v, hasFocus);
        });

        editTextPolcCim = findViewById(R.id.editTextPolcCim);
        editTextPolcCim.setOnFocusChangeListener((v, hasFocus) -> {
            handleEditTextFocusChange(v, hasFocus);
        });

        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener((v, hasFocus) -> {
            handleEditTextFocusChange(v, hasFocus);
        });

        buttonBevetelezes = findViewById(R.id.buttonBevetelezes);
        buttonBevetelezes.setOnClickListener(v -> {
            bevetelezes();
        });

        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    private void readData(){

        Gson gson = new Gson();

        Intent intent = getIntent();

        fuggoKomissioPartnerAdat = gson.fromJson(intent.getStringExtra("fuggoKomissioPartnerAdatString"), FuggoKomissioPartnerAdat.class);

        fuggoKomissioTetelVonalkod = gson.fromJson(intent.getStringExtra("fuggoKomissioTetelVonalkodString"), FuggoKomissioTetelVonalkod.class);

        // The shelf address is only a default; the user may change it before submitting.
        editTextPolcCim.setText(fuggoKomissioTetelVonalkod.getPolcCime());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, after onCreate has set the item, so the item data is refreshed
        // whenever the screen returns to the front.
        tetelAdatBeolvasasa();
    }

    private void tetelAdatBeolvasasa() {
        // Looks the item up by its item code; the two empty strings leave the other lookup
        // parameters blank, and the warehouse codes come from the stored settings.
        ServiceGenerator.createService(ITetelService.class, this)
                .tetelAdatKod(fuggoKomissioTetelVonalkod.getTetelKod(),"", "", AppSettings.getRaktarkodok(this))
                .enqueue(new Callback<TetelAdat>() {
                    @Override
                    public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                        if (response.isSuccessful()) {

                            tetelAdatFragment.setTetelAdat(response.body());

                            textViewMennyisegiEgyseg.setText(response.body().getMennyisegiEgyseg());
                            // The found value comes from the scanned item, not from the fetched
                            // data.
                            textViewTalalt.setText(fuggoKomissioTetelVonalkod.getTalalt());

                        } else {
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

        //Hibaellenőrzés

        String mennyisegString = editTextMennyiseg.getText().toString().replace(",", ".");

        // A decimal comma has already been turned into a point, so "2,5" is parsed as 2.5.
        if (mennyisegString.isEmpty()) { //Üres, szám nem konvertálható

            showMessage("A mennyiség megadása kötelező!");

            return;
        }

        double mennyiseg;
        try {
            // Text that is not a number gets the same message as an empty field.
            mennyiseg = Double.parseDouble(mennyisegString);
        } catch (NumberFormatException e) {
            showMessage("A mennyiség megadása kötelező!");
            return;
        }

        // The amount must be above zero and at most the item's remaining difference; with a
        // difference of 10, an entry of 10 passes while 10.5 or 0 fail, and the message shows the
        // limit and the unit.
        if (mennyiseg <= 0 || mennyiseg > fuggoKomissioTetelVonalkod.getMennyisegKulonbozetDouble()) {

            errorMessage("Hibás mennyiség! (" + fuggoKomissioTetelVonalkod.getMennyisegKulonbozet() + " " + fuggoKomissioTetelVonalkod.getMee() + ")");

            return;
        }

        String polcra = editTextPolcCim.getText().toString();

        // The shelf address is required even though it was prefilled, since the user may have
        // cleared it.
        if (polcra.isEmpty()) {

            showMessage("A polcra megadása kötelező!");

            return;
        }

        String lejarat = editTextLejarat.getText().toString();

        // The expiry is optional: an empty value is sent as an empty string, while a filled one
        // must pass DateValidator and is then rewritten by DateModifier.addPoints.
        if (!lejarat.isEmpty()) {

            DateValidator dateValidator = new DateValidator();

            if (!dateValidator.isValidDate(lejarat)) {
                showMessage("Hibás lejárat dátum!");
                return;
            }

            lejarat = DateModifier.addPoints(lejarat);
        }

        //Lekérdezés

        buttonBevetelezes.setEnabled(false);

        // The quantity is sent as typed (a decimal comma as a point) rather than as the parsed
        // double, so "5.0" stays "5.0".
        // The button was disabled just before this, to stop a second submission while the request
        // runs.
        BevetelezesAdat bevetelezesAdat = new BevetelezesAdat(
                fuggoKomissioTetelVonalkod.getRmTetelKod(),
                polcra,
                mennyisegString,
                lejarat,
                AppSettings.getFelhasznalo(this));

        // Kept for the callback, where this refers to the anonymous Callback rather than the
        // activity.
        BevetVkod02Activity activity = this;

        ServiceGenerator.createService(IBevetService.class, this)
                .fuggoKomissioPolcFelvitele(bevetelezesAdat)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {

                            // After a successful receipt the supplier is carried to
                            // Bevet02Activity, the same target as Back.
                            showMessage("Sikeres művelet!");

                            Gson gson = new Gson();

                            String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);

                            Intent intent = new Intent(activity, Bevet02Activity.class);
                            intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);

                            startActivity(intent);

                        } else {

                            try {
                                // Quotes are removed so an error body sent as a JSON string, such
                                // as "-2" in quotes, still matches the cases below.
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
                                        // Any other code is shown as received.
                                        showMessage("Hibakód: " + errorString);
                                }

                            } catch (IOException e) {
                                // Reading the error body can fail; then only a generic message is
                                // shown.
                                showMessage("Ismeretlen hiba...");
                                e.printStackTrace();
                            }
                        }

                        // Runs after both success and error responses, so the button works again
                        // for another try.
                        buttonBevetelezes.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        showMessage("Hiba történt!");

                        // A failed call opens no screen and only re-enables the button.
                        buttonBevetelezes.setEnabled(true);
                    }
                });
    }
}
