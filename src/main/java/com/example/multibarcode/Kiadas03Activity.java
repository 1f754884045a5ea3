/*
 * Lets the user issue a quantity of one picking item from a shelf. The document and the item
 * arrive as JSON extras, readData pre-fills quantity, shelf address and expiry from the item, and
 * onResume loads the item's master data into TetelAdatFragment. A barcode, either ended by a
 * newline from the scanner or submitted with the button, is first checked against the item on the
 * server, and only a match leads on to kiadas(). kiadas() validates the fields, posts a KiadasAdat
 * and on success starts Kiadas04Activity with the document. While a request is pending the button,
 * and during a barcode check also the barcode field, stay disabled until its callback runs.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.Beeps;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.KiadasAdat;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioTetel;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiadas03Activity extends BaseActivity {

    private KiadasKomissioAdat kiadasKomissioAdat;
    private String kiadasKomissioAdatString;
    private KiadasKomissioTetel kiadasKomissioTetel;

    private TextView textViewMennyisegiEgyseg;
    private TextView textViewTalalt;
    private EditText editTextMennyiseg;
    private EditText editTextPolcCim;
    private EditText editTextLejarat;
    private EditText editTextBarcode;
    private Button buttonKiadas;

    /**
     * Looked up by id in initializeComponent; tetelAdatBeolvasasa hands it each TetelAdat that is
     * loaded.
     */
    private TetelAdatFragment tetelAdatFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas03);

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

        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field in handleBarcode fires this watcher again with empty text,
                // and this return keeps that from counting as a scan.
                if (editable.length() == 0)
                    return;

                // a vonalkód sortöréssel zárul
                if (editable.charAt(editable.length() - 1) == '\n') {
                    // Example: the scanner types "5991234" and then a newline. Only when the
                    // newline arrives is "5991234" passed on, so partial text arriving digit by
                    // digit is ignored.
                    String vonalkod = editable.subSequence(0, editable.length() - 1).toString();
                    handleBarcode(vonalkod);
                }
            }
        });


        buttonKiadas = findViewById(R.id.buttonKiadas);
        buttonKiadas.setOnClickListener(v -> {

            // A barcode typed by hand without a newline is checked on tap. An empty field skips
            // the check and goes straight to kiadas().
            String barcode = editTextBarcode.getText().toString();

            if (barcode.isEmpty())
                kiadas();
            else
                handleBarcode(barcode);

        });


        tetelAdatFragment =
            (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    /**
     * Must run after initializeComponent, because it writes into the edit texts found there.
     */
    private void readData() {
        Gson gson = new Gson();

        Intent intent = getIntent();
        kiadasKomissioAdatString = intent.getStringExtra("kiadasKomissioAdatString");
        kiadasKomissioAdat = gson.fromJson(kiadasKomissioAdatString, KiadasKomissioAdat.class);

        String kiadasKomissioTetelString = intent.getStringExtra("kiadasKomissioTetelString");
        kiadasKomissioTetel = gson.fromJson(kiadasKomissioTetelString, KiadasKomissioTetel.class);

        // Pre-fills the smaller of shelf stock and open quantity. With stock 5 and open quantity 3
        // the field shows 3; with stock 2 it shows 2. The text written is the item's own string,
        // not the compared double.
        if (kiadasKomissioTetel.getPolcKeszletDouble() >= kiadasKomissioTetel.getMennyisegKulonbozetDouble())
            editTextMennyiseg.setText(kiadasKomissioTetel.getMennyisegKulonbozet());
        else
            editTextMennyiseg.setText(kiadasKomissioTetel.getPolcKeszlet());

        // The address is filled only when getPolcVan() equals "1". Otherwise the user must type
        // it, since kiadas() rejects an empty address.
        if (kiadasKomissioTetel.getPolcVan().equals("1"))
            editTextPolcCim.setText(kiadasKomissioTetel.getPolcCime());

        // Expiry stays optional; kiadas() accepts an empty field.
        if (!kiadasKomissioTetel.getLejarat().equals(""))
            editTextLejarat.setText(kiadasKomissioTetel.getLejarat());

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Focus goes to the barcode field so that the next scan lands there.
        editTextBarcode.requestFocus();
        // Runs on every resume, so the fragment, the unit label and the found text are refreshed
        // each time.
        tetelAdatBeolvasasa();
    }

    private void tetelAdatBeolvasasa() {
        ITetelService apiService =
                ServiceGenerator.createService(ITetelService.class, Kiadas03Activity.this);

        // Call an API method
        Call<TetelAdat> tetelAdatCall = apiService.tetelAdatKod(
                kiadasKomissioTetel.getTetelKod(),
                "",
                "",
                AppSettings.getRaktarkodok(Kiadas03Activity.this));

        tetelAdatCall.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {

                if (response.isSuccessful()) {
                    tetelAdatFragment.setTetelAdat(response.body());
                    textViewMennyisegiEgyseg.setText(response.body().getMennyisegiEgyseg());
                    // This text comes from the item passed in the intent, not from this response.
                    textViewTalalt.setText(kiadasKomissioTetel.getTalalt());
                } else {
                    // Both this error and onFailure only show a message; the fields stay editable.
                    errorMessage("Hibás adatbeolvasás!");
                }
            }

            @Override
            public void onFailure(final Call<TetelAdat> call, final Throwable t) {
                errorMessage("Hiba történt!");
            }
        });
    }

    /**
     * The field and the issue button are disabled and the field cleared before the request, so
     * neither further scanner input nor a second tap can start a second check or issue while this
     * one is pending. Every callback path enables them again.
     */
    private void handleBarcode(String barcode) {

        editTextBarcode.setEnabled(false);
        buttonKiadas.setEnabled(false);
        editTextBarcode.setText("");

        ITetelService apiService =
                ServiceGenerator.createService(ITetelService.class, Kiadas03Activity.this);

        Call<ResponseBody> tetelVonalkodCall =
                apiService.tetelVonalkodEllenorzes(kiadasKomissioTetel.getTetelKod(), barcode);

        tetelVonalkodCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On a match the controls are enabled again before kiadas(). kiadas() may still
                // stop on a validation error, leaving the fields for the user to correct, or it
                // disables the button again while the issue request runs.
                if (response.isSuccessful()) {
                    Beeps.beepOk();
                    editTextBarcode.setEnabled(true);
                    buttonKiadas.setEnabled(true);
                    kiadas();
                } else {
                    // On a mismatch no issue is attempted, and focus returns to the barcode field
                    // for a new scan.
                    errorMessage("Nem megfelelő termék!");
                    editTextBarcode.setEnabled(true);
                    buttonKiadas.setEnabled(true);
                    editTextBarcode.requestFocus();
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                errorMessage("Hiba történt!");
                editTextBarcode.setEnabled(true);
                buttonKiadas.setEnabled(true);
                editTextBarcode.requestFocus();
            }
        });

    }

    /**
     * Runs its checks in order and stops at the first failing one with a message: quantity
     * present, quantity numeric, not above the open quantity, shelf address present, and expiry
     * valid if given. Only after that is the button disabled and the request sent, and each
     * callback enables it again.
     */
    private void kiadas() {

        clearMessage();
        hideVirtualKeyboard();


        // megadta-e a mennyiséget
        String mennyiseg = editTextMennyiseg.getText().toString().replace(",", ".");
        if (mennyiseg.isEmpty()) {
            errorMessage("A mennyiség megadása kötelező!");
            return;
        }

        // jó mennviség lett-e megadva
        double muvMennyiseg;
        try {
            muvMennyiseg = Double.parseDouble(mennyiseg);
        } catch (NumberFormatException e) {
            // Text that does not parse gets the same message as empty text.
            errorMessage("A mennyiség megadása kötelező!");
            return;
        }
        double komissioMennyiseg = kiadasKomissioTetel.getMennyisegKulonbozetDouble();
        // Only the upper bound is checked here. With an open quantity of 3, entering 4 is
        // rejected, and the message shows getMennyisegKulonbozet() and getMee() in brackets.
        if (muvMennyiseg > komissioMennyiseg) {
            errorMessage("Hibás mennyiség! ("
                    + kiadasKomissioTetel.getMennyisegKulonbozet()
                    + " "
                    + kiadasKomissioTetel.getMee()
                    + ")");
            return;
        }


        // van-e polca
        String polcCim = editTextPolcCim.getText().toString();
        if (polcCim.isEmpty()) {
            errorMessage("A polcról megadása kötelező!");
            return;
        }


        // van-e lejárat dátum
        String lejarat = editTextLejarat.getText().toString();

        // An empty expiry is sent as the empty string. A filled one must pass DateValidator and is
        // then reformatted by DateModifier.addPoints before sending. Its error goes through
        // showMessage, not errorMessage.
        if (!lejarat.isEmpty()) {
            DateValidator dateValidator = new DateValidator();
            if (!dateValidator.isValidDate(lejarat)) {
                showMessage("Hibás lejárat dátum!");
                return;
            } else {
                lejarat = DateModifier.addPoints(lejarat);
            }
        }

        // Disabled only once every check has passed, so a validation error leaves the button
        // usable.
        buttonKiadas.setEnabled(false);

        // The quantity is sent as the typed string (a decimal comma as a point), not the parsed
        // number.
        KiadasAdat kiadasAdat = new KiadasAdat(
                kiadasKomissioTetel.getRmTetelKod(),
                polcCim,
                mennyiseg,
                lejarat,
                AppSettings.getFelhasznalo(this));

        IKiadasService apiService =
                ServiceGenerator.createService(IKiadasService.class, this);

        Call<ResponseBody> kiadasCall =
                apiService.kiadasKomissioPolcFelvitele(kiadasAdat);

        // The callback's Intent needs the activity as context; inside the anonymous class, this
        // refers to the callback.
        Kiadas03Activity activity = this;

        kiadasCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    // successful
                    showMessage("Sikeres művelet!");

                    // Only the document is passed on; Kiadas04Activity fetches the items again to
                    // decide what comes next.
                    Gson gson = new Gson();
                    String kiadasKomissioAdatString = gson.toJson(kiadasKomissioAdat);

                    Intent intent = new Intent(activity, Kiadas04Activity.class);
                    intent.putExtra("kiadasKomissioAdatString", kiadasKomissioAdatString);
                    startActivity(intent);


                } else {
                    // server error

                    try {
                        errorMessage("Hiba történt! " + response.errorBody().toString());

                        Log.e("Flexo", "error " + response.message());
                        Log.e("Flexo", "error " + response.errorBody().toString());


                        // Double quotes are stripped, so a JSON string body such as "\"-2\""
                        // matches case "-2". A body holding only quotes, or nothing at all, lands
                        // in the empty case, and any other text is shown after the prefix.
                        String hibaKod =
                                response.errorBody().string().replace("\"", "");

                        switch (hibaKod) {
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
                                errorMessage("Hibakód: " + hibaKod);
                                break;
                        }

                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba...");

                        e.printStackTrace();

                        Log.e("Flexo", "error1: " + kiadasKomissioTetel.getRmTetelKod());
                        Log.e("Flexo", response.message());

                    }
                }

                // Also reached after a success, which has already started Kiadas04Activity; the
                // button is usable again if the user comes back.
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
