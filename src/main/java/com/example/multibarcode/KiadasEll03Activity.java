/*
 * Lets the user confirm one picked item by typing the quantity found. onCreate decodes the
 * KiadasKomissioEllTetel passed from KiadasEll02Activity and copies its codes and expected
 * quantity into fields. Each onResume loads the item's details into TetelAdatFragment and warns if
 * the item's status is already "1". Tapping buttonMentes runs statusz_rogzites, which compares the
 * typed amount with the expected one. On a match it posts an approval with status "1" and leaves
 * the screen once the server accepts it.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.Beeps;
import com.example.multibarcode.interfaces.IKiadasEllService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.KiadasEllTetelJovahagyasAdat;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioEllTetel;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasEll03Activity extends BaseActivity {

    /**
     * Copied from kiadasKomissioEllTetel in onCreate. tetelKod drives the detail lookup,
     * rmTetelKod identifies the row in the approval, and mennyiseg is the expected amount compared
     * in statusz_rogzites.
     */
    private String tetelKod;
    private String cikkszam;
    private String megnevezes;
    private String rmTetelKod;
    private String mennyiseg;

    private TetelAdatFragment tetelAdatFragment;
    private KiadasKomissioAdat kiadasKomissioAdat;
    private EditText editTextMennyiseg;
    private Button buttonMentes;
    private EditText editTextPolcUj;
    private EditText editTextPolcRegi;
    private KiadasKomissioEllTetel kiadasKomissioEllTetel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kiadas_ell03);

        initializeComponent();

        Gson gson = new Gson();
        String kiadasKomissioEllTetelString = getIntent().getStringExtra("kiadasKomissioEllTetelString");
        kiadasKomissioEllTetel = gson.fromJson(kiadasKomissioEllTetelString, KiadasKomissioEllTetel.class);

        tetelKod =kiadasKomissioEllTetel.getTetelKod();
        cikkszam =kiadasKomissioEllTetel.getCikkszam();
        megnevezes =kiadasKomissioEllTetel.getMegnevezes();
        rmTetelKod =kiadasKomissioEllTetel.getRmTetelKod();
        mennyiseg=kiadasKomissioEllTetel.getMennyiseg();

        displayData();

        //Mennyiseg mező kurzora
        editTextMennyiseg.requestFocus();
    }

    private void initializeComponent() {
        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        buttonMentes = findViewById(R.id.buttonMentes);

        buttonMentes.setOnClickListener(view -> statusz_rogzites());
        // The fragment comes from the layout, so it can only be found after setContentView;
        // tetelAdatBeolvasasa fills it later.
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        tetelAdatBeolvasasa();
        // "1" is the same status value the approval below sends, so the warning appears on each
        // resume for an item approved before.
        if(kiadasKomissioEllTetel.getStatusz().equals("1")){
            showMessage("Ez egy már jóváhagyott tétel!");
            Beeps.beepAlert();
        }
    }

    private void displayData() {
        // The quantity field starts empty; the expected amount is not pre-filled here.
        editTextMennyiseg.setText("");
    }

    private void tetelAdatBeolvasasa() {
        ITetelService iTetelService = ServiceGenerator.createService(ITetelService.class,this);
        // Looks the item up by tetelKod with two empty arguments and the configured raktarkodok. A
        // result replaces the fragment's data on every resume.
        Call<TetelAdat> call = iTetelService.tetelAdatKod(tetelKod,"","", AppSettings.getRaktarkodok(this));

        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    TetelAdat tetelAdat = response.body();
                    tetelAdatFragment.setTetelAdat(tetelAdat);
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

    private void statusz_rogzites() {
        clearMessage();

        // Accepts a decimal comma: "2,5" becomes "2.5" and parses to 2.5f.
        String megtalaltMennyiseg = editTextMennyiseg.getText().toString().replace(",", ".");

        if (megtalaltMennyiseg.isEmpty()) {
            showMessage("A mennyiség megadása kötelező!");
            return;
        }

        float megtalalt;
        // Text that is not a number, such as "abc", gets the same required-quantity message as an
        // empty field.
        try {
            megtalalt = Float.parseFloat(megtalaltMennyiseg);
        } catch (NumberFormatException e) {
            showMessage("A mennyiség megadása kötelező!");
            return;
        }
        // The typed value must equal the expected mennyiseg exactly as floats. With mennyiseg "3",
        // typing "3,0" matches, while "2.99" falls to the mismatch message.
        if (megtalalt == Float.parseFloat(mennyiseg)) {
            showMessage("A mennyiség megfelelő.");
            // The button is disabled before the request, so one tap sends only one approval. A
            // failed approval enables it again for another try.
            buttonMentes.setEnabled(false);

            KiadasEllTetelJovahagyasAdat kiadasEllTetelJovahagyasAdat =
                    new KiadasEllTetelJovahagyasAdat(rmTetelKod, "1",  AppSettings.getFelhasznalo(this));

            IKiadasEllService iKiadasEllService = ServiceGenerator.createService(IKiadasEllService.class, this);
            Call<ResponseBody> call = iKiadasEllService.kiadasKomissioTetelJovahagyas(kiadasEllTetelJovahagyasAdat);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        //Hiba nélkül lefutott a státusz rögzítés
                        showMessage("Státusz rögzítve.");
                        // On success the screen returns to KiadasEll02Activity, whose onResume
                        // reloads the list.
                        onBackPressed();
                        finish();
                    } else {
                        try {
                            // Quotes are stripped so a JSON string body "-1" in quotes compares as
                            // -1 in the switch; any other code is shown as is.
                            String errorBody = response.errorBody().string().replace("\"", "");
                            Log.e("Flexovit",errorBody);
                            switch (errorBody) {
                                case "-1":
                                    showMessage("Téves tételsorszám paraméter!");
                                    break;
                                default:
                                    showMessage("Hibakód: " + errorBody);
                                    break;
                            }
                        } catch (IOException e) {
                            showMessage("Ismeretlen hiba...");
                            e.printStackTrace();
                        }
                    }
                    // After success the button stays disabled, since the screen is closing; after
                    // an error reply it is enabled for another try.
                    buttonMentes.setEnabled(!response.isSuccessful());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showMessage("Hiba történt!");
                    buttonMentes.setEnabled(true);
                }
            });
        }else {
            // Shows the expected amount and getMee of the item so the user can recount.
            showMessage("Téves mennyiség! ("+kiadasKomissioEllTetel.getMennyiseg()+" "+kiadasKomissioEllTetel.getMee()+")");
        }
    }
}
