/*
 * Handles one credit-invoice line item: it books a quantity onto a shelf after checking a scanned
 * barcode against the item. readData deserializes the header and the item from JSON intent extras
 * and prefills quantity, shelf address and expiry. onResume reloads the item's details into the
 * embedded fragment. A scan ending in a newline, or a button press while the barcode field holds
 * text, goes through handleBarcode, which calls kiadas only when the server accepts the barcode. A
 * button press with an empty barcode field calls kiadas directly. kiadas validates the fields and
 * posts the booking, keeping the button disabled until the reply arrives.
 */
package com.example.multibarcode;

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
import com.example.multibarcode.interfaces.IJovairoSzamlakService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.JovairoSzamlakAdat;
import com.example.multibarcode.model.JovairoSzamlakRogzitesAdat;
import com.example.multibarcode.model.JovairoSzamlakTetel;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JovairoSzamlak03Activity
        extends BaseActivity {

    /**
     * UI variables
     */
    private TextView
            textViewMennyisegiEgyseg,
            textViewTalalt;

    private EditText
            editTextMennyiseg,
            editTextPolcCim,
            editTextLejarat,
            editTextBarcode;

    private Button
            buttonKiadas;

    /**
     * Variables
     */
    private String
            jovairoSzamlakAdatString;

    /**
     * Header record deserialized from the same JSON string.
     */
    private JovairoSzamlakAdat
            jovairoSzamlakAdat;

    /**
     * The line item being booked; its item code drives the detail query and the barcode check, and
     * its RM item code identifies the booking.
     */
    private JovairoSzamlakTetel
            jovairoSzamlakTetel;

    /**
     * Fragment taken from the layout by id; it is filled with the item details once the detail
     * query succeeds.
     */
    private TetelAdatFragment
            tetelAdatFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Flexo", "JovairoSzamlak03Activity - onCreate 1");

        // setContentView must run before initializeComponent, since findViewById only sees views
        // from the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nem_komissio03);

        initializeComponent();
        // readData runs after initializeComponent because it writes into the edit texts that
        // initializeComponent looks up.
        readData();
    }


    @Override
    protected void onResume() {
        Log.d("Flexo", "JovairoSzamlak03Activity - onResume 1");

        super.onResume();
        // Focus goes to the barcode field so scanner input lands there; the item details are
        // re-fetched on every resume.
        editTextBarcode.requestFocus();

        tetelAdatBeolvasasa();
    }

    /**
     * Initializeing components
     */
    private void initializeComponent() {
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        textViewTalalt = findViewById(R.id.textViewTalalt);

        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        // The same focus-change handler is shared by the quantity, shelf address and expiry
        // fields.
        editTextMennyiseg.setOnFocusChangeListener(this::handleEditTextFocusChange); // Lambda kifejezés használata

        editTextPolcCim = findViewById(R.id.editTextPolcCim);
        editTextPolcCim.setOnFocusChangeListener(this::handleEditTextFocusChange);

        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener(this::handleEditTextFocusChange);

        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Needed both for truly empty input and because handleBarcode clears this field,
                // which fires this watcher again with length 0; without the check, charAt(-1)
                // would throw.
                if (editable.length() == 0) {
                    return;
                }

                // Ha van (RETURN) EnterKey a végén
                if (editable.charAt(editable.length() - 1) == '\n') {
                    // The scanner ends its input with '\n', so only then is the text taken as
                    // complete, minus that last character, e.g. "ABC123\n" becomes "ABC123".
                    String _stringVonalkod =
                            editable.subSequence(0, editable.length() - 1).toString();
                    handleBarcode(_stringVonalkod);
                }
            }
        });

        buttonKiadas = findViewById(R.id.buttonKiadas);
        buttonKiadas.setOnClickListener(view -> {
            // Text left in the barcode field, typed or scanned without a newline, is still checked
            // as a barcode before booking; an empty field books without any check.
            String _stringVonalkod = editTextBarcode.getText().toString();

            if (_stringVonalkod.isEmpty()) {
                kiadas();
            } else {
                handleBarcode(_stringVonalkod);
            }
        });

        // The cast assumes the view with this id in the layout is a TetelAdatFragment.
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    /**
     * Reading the data
     */
    private void readData() {
        Gson _gson = new Gson();

        // A rekord beolvasása
        jovairoSzamlakAdatString = getIntent().getStringExtra("jovairoSzamlakAdatString");
        jovairoSzamlakAdat = _gson.fromJson(jovairoSzamlakAdatString, JovairoSzamlakAdat.class);

        String jovairoSzamlakTetelString = getIntent().getStringExtra("jovairoSzamlakTetelString");
        jovairoSzamlakTetel = _gson.fromJson(jovairoSzamlakTetelString, JovairoSzamlakTetel.class);

        // Mennyiség, polc, lejárat
        if (jovairoSzamlakTetel.getPolcKeszletDouble() >= jovairoSzamlakTetel.getMennyisegKulonbozetDouble()) {
            editTextMennyiseg.setText(jovairoSzamlakTetel.getMennyisegKulonbozet());
        } else {
            editTextMennyiseg.setText(jovairoSzamlakTetel.getPolcKeszlet());
        }

        // The shelf address is prefilled only when the item's shelf flag is the string "1";
        // otherwise the user must type one, since kiadas requires it.
        if (jovairoSzamlakTetel.getPolcVan().equals("1")) {
            editTextPolcCim.setText(jovairoSzamlakTetel.getPolcCime());
        }

        if (!jovairoSzamlakTetel.getLejarat().equals("")) {
            editTextLejarat.setText(jovairoSzamlakTetel.getLejarat());
        }
    }


    /**
     * Az adott tétel adatbeolvasása
     */
    private void tetelAdatBeolvasasa() {
        ITetelService _tetelService =
                ServiceGenerator.createService(ITetelService.class, this);

        // The item is looked up by its item code and the configured warehouse codes, with the two
        // middle arguments left empty.
        Call<TetelAdat> _call =
                _tetelService.tetelAdatKod(
                        jovairoSzamlakTetel.getTetelKod(),
                        "",
                        "",
                        AppSettings.getRaktarkodok(this)
                );

        _call.enqueue((new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                // Siker
                if (response.isSuccessful()) {
                    // Fragment feltöltése
                    tetelAdatFragment.setTetelAdat(response.body());

                    textViewMennyisegiEgyseg.setText(response.body().getMennyisegiEgyseg());

                    // The "found" value comes from the line item passed in the intent, not from
                    // this response.
                    textViewTalalt.setText(jovairoSzamlakTetel.getTalalt());
                } else {
                    errorMessage("Hibás adatbeolvasás!");
                }
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable throwable) {
                errorMessage("Hiba történt!");
            }
        }));
    }


    /**
     * Handling barcode reading
     *
     * @param stringVonalkod
     */
    private void handleBarcode(String stringVonalkod) {
        // The field is disabled and emptied so no second scan can start while the check is
        // pending. Every callback branch re-enables it.
        editTextBarcode.setEnabled(false);
        editTextBarcode.setText("");

        ITetelService serviceTetel = ServiceGenerator.createService(ITetelService.class, this);
        // The server checks whether the scanned barcode belongs to this line item's item code;
        // only the HTTP success status is used, not the body.
        Call<ResponseBody> call = serviceTetel.tetelVonalkodEllenorzes(jovairoSzamlakTetel.getTetelKod(), stringVonalkod);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Beeps.beepOk();

                    editTextBarcode.setEnabled(true);
                    // An accepted barcode goes straight into booking with the values currently in
                    // the form.
                    kiadas();
                } else {
                    errorMessage("Nem megfelelő termék!");

                    editTextBarcode.setEnabled(true);
                    // On rejection the field gets focus back so the user can scan again at once.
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
     * Kiadás
     */
    private void kiadas() {
        // Earlier messages are cleared and the keyboard hidden before validation, so only this
        // attempt's outcome is shown.
        clearMessage();
        hideVirtualKeyboard();

        // Mennyiség ellenőrzése
        String _string;

        _string = editTextMennyiseg.getText().toString();
        // Quantity and shelf address are required; validation stops at the first missing one
        // without touching the button.
        if (_string.isEmpty()) {
            errorMessage("A mennyiség megadása kötelező!");
            return;
        }

        String stringMennyiseg = _string;

        // Polccím ellenőrzése
        _string = editTextPolcCim.getText().toString();
        if (_string.isEmpty()) {
            errorMessage("A polcról megadása kötelező!");
            return;
        }

        String stringPolcCim = _string;

        // Lejárat ellenőrzése, ha nem üres
        String stringLejarat = "";
        _string = editTextLejarat.getText().toString();
        // Expiry is optional. When given, it must pass DateValidator and is then passed through
        // DateModifier.addPoints before sending; an empty expiry is sent as "".
        if (!_string.isEmpty()) {
            DateValidator validator = new DateValidator();
            if (!validator.isValidDate(_string)) {
                // An invalid expiry uses showMessage rather than errorMessage, and stops before
                // the request is made.
                showMessage("Hibás lejárat dátum!");
                return;
            }

            stringLejarat = DateModifier.addPoints(_string);
        }

        // The button stays disabled for the whole request, so a double tap cannot post the same
        // booking twice; both callbacks re-enable it.
        buttonKiadas.setEnabled(false);

        // The booking carries the RM item code, shelf address, quantity and expiry as strings,
        // plus the user from AppSettings.
        JovairoSzamlakRogzitesAdat _jovairoSzamlakRogzitesAdat =
                new JovairoSzamlakRogzitesAdat(
                        jovairoSzamlakTetel.getRmTetelKod(),
                        stringPolcCim,
                        stringMennyiseg,
                        stringLejarat,
                        AppSettings.getFelhasznalo(this)
                );

        IJovairoSzamlakService _jovairoSzamlakService =
                ServiceGenerator.createService(IJovairoSzamlakService.class, this);

        Call<ResponseBody> _call =
                _jovairoSzamlakService.jovairoSzamlaPolcFelvitele(_jovairoSzamlakRogzitesAdat);

        _call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Siker
                if (response.isSuccessful()) {
                    showMessage("Sikeres művelet!");
                } else {
                    // Hiba
                    try {

                        // Hibakódok:
                        //          -1  :   Hibás bizonylat
                        //          -2  :   Sok mennyiség
                        //          -3  :   Polc mozgáshiba
                        //          -10 :   Hibás polckód
                        //          üres    :   Nincs ennyi a polcon
                        //          egyéb    :   A hibakód kiírása

                        String errorBody = response.errorBody().string();
                        // The raw body is shown first; the switch below then issues a more
                        // specific message for known codes.
                        errorMessage("Hiba történt! " + errorBody);

                        Log.e("Flexo", "error " + response.message());
                        Log.e("Flexo", "error " + errorBody);

                        // Ha a szerver visszaküldte a hibakódot:
                        String stringHibaKod = errorBody
                                .replace("\"", ""); // Eltávolítja a hibakódból az idézőjeleket (Szerver válasza)

                        // Hibák kezelése
                        switch (stringHibaKod) {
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
                                errorMessage("Hibakód: " + stringHibaKod);
                        }
                    } catch (IOException e) {
                        // Reached when the error body cannot be read; the RM item code is logged
                        // to identify the failed booking.
                        errorMessage("Ismeretlen hiba...");
                        e.printStackTrace();

                        Log.e("Flexo", "error1: " + jovairoSzamlakTetel.getRmTetelKod());
                        Log.e("Flexo", response.message());
                    }
                }

                // Runs after both the success branch and every error branch, so the button is
                // never left disabled after a reply.
                buttonKiadas.setEnabled(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                errorMessage("Hiba történt!");

                buttonKiadas.setEnabled(true);
            }
        });
    }
}
