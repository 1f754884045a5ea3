/*
 * Lets the user edit an item's default shelf address and its minimum and maximum stock. onCreate
 * fills the three edit fields from an item passed as JSON in the intent. Every onResume then
 * fetches the same item by its code and overwrites the fields with the server's values, adding the
 * name, article number and unit labels. The button sends the three field values, the item code and
 * the user from the settings, and keeps itself disabled until a reply arrives. On success the
 * activity finishes. The tetelAdat field is shared: the intent sets it, the fetch replaces it, and
 * the save reads its code.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;
import com.example.multibarcode.model.TetelAdatModositasAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TetelAdatModositActivity extends BaseActivity {
    /**
     * Starts as the item parsed from the intent and is replaced by each successful fetch; its code
     * is the key for both the fetch and the save.
     */
    private TetelAdat tetelAdat;
    private String megnevezes;
    private String cikkszam;
    private String tetelKod;

    private TextView textViewMegnevezes;
    private TextView textViewCikkszam;
    private EditText editTextAlapPolc;
    private TextView textViewMinimumKeszletMee;
    private TextView textViewMaximumKeszletMee;
    private Button buttonModositas;
    private EditText editTextMinimumKeszlet;
    private EditText editTextMaximumKeszlet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeComponent looks up views, and the views must
        // exist before readData writes into them, so these three calls cannot be reordered.
        setContentView(R.layout.activity_tetel_adat_modosit);
        initializeComponent();
        readData();
    }

    private void initializeComponent(){
        textViewMegnevezes = findViewById(R.id.textViewMegnevezes);
        textViewCikkszam = findViewById(R.id.textViewCikkszam);
        editTextAlapPolc = findViewById(R.id.editTextAlapPolc);
        // The three editable fields share one focus-change handler from the base activity.
        editTextAlapPolc.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextMinimumKeszlet = findViewById(R.id.editTextMinimumKeszlet);
        editTextMinimumKeszlet.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextMaximumKeszlet = findViewById(R.id.editTextMaximumKeszlet);
        editTextMaximumKeszlet.setOnFocusChangeListener(this::handleEditTextFocusChange);
        textViewMinimumKeszletMee = findViewById(R.id.textViewMinimumKeszletMee);
        textViewMaximumKeszletMee = findViewById(R.id.textViewMaximumKeszletMee);
        buttonModositas = findViewById(R.id.buttonModositas);
        // A tap on the button starts the save in adatrogzites.
        buttonModositas.setOnClickListener(v -> {adatrogzites();});
    }
    /**
     * Gson turns the intent's JSON extra into a TetelAdat, so the fields show values at once,
     * before the network fetch in onResume has answered.
     */
    private void readData(){
        Gson gson = new Gson();
        String tetelAdatString = getIntent().getStringExtra("tetelAdatString");
        tetelAdat = gson.fromJson(tetelAdatString, TetelAdat.class);
        editTextAlapPolc.setText(tetelAdat.getpolcCim());
        editTextMinimumKeszlet.setText(tetelAdat.getpolcCimMinimumKeszlet());
        editTextMaximumKeszlet.setText(tetelAdat.getpolcCimMaximumKeszlet());
    }
    protected void onResume() {
        super.onResume();
        // Focus returns to the shelf-address field every time the screen comes to the foreground.
        editTextAlapPolc.requestFocus();
        // The fetch runs on every resume, not only the first, so a successful reply overwrites
        // whatever the fields held at that moment.
        tetelAdatBeolvasasa();
    }

    private void tetelAdatBeolvasasa(){
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Log.e("TetelAdatModositActivity", "tetelAdatBeolvasasa");
        // The item is looked up by its code, with two empty strings and the warehouse codes from
        // the settings; enqueue runs the request asynchronously, and Retrofit calls back on the
        // main thread.
        Call<TetelAdat> call = service.tetelAdatKod(tetelAdat.getKod(), "", "", AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(@NonNull Call<TetelAdat> call, @NonNull Response<TetelAdat> response) {
                // The fields are filled from the fetched item. The unit label is shown next to both
                // the minimum and maximum stock fields.
                if(response.isSuccessful()){
                    // From here on the save uses the code of the fetched item.
                    tetelAdat = response.body();
                    textViewMegnevezes.setText(tetelAdat.getMegnevezes());
                    textViewCikkszam.setText(tetelAdat.getCikkszam());
                    editTextAlapPolc.setText(tetelAdat.getpolcCim());
                    editTextMinimumKeszlet.setText(tetelAdat.getpolcCimMinimumKeszlet());
                    editTextMaximumKeszlet.setText(tetelAdat.getpolcCimMaximumKeszlet());
                    textViewMinimumKeszletMee.setText(tetelAdat.getMennyisegiEgyseg());
                    textViewMaximumKeszletMee.setText(tetelAdat.getMennyisegiEgyseg());
                }
                else{
                    // When the status is not successful, the fields keep the values that came from
                    // the intent.
                    errorMessage("Hibás adatbeolvasás!");
                }
            }
            @Override
            public void onFailure(@NonNull Call<TetelAdat> call, @NonNull Throwable t) {
                errorMessage("Hiba történt!");
            }
        });
    }
    /**
     * The save reads the fields as raw strings, so the stock values are not checked as numbers
     * here; the server decides whether they are valid.
     */
    private void adatrogzites(){
        clearMessage();
        hideVirtualKeyboard();
        String polcCim = editTextAlapPolc.getText().toString();
        String minimumKeszlet = editTextMinimumKeszlet.getText().toString();
        String maximumKeszlet = editTextMaximumKeszlet.getText().toString();
        // Disabling the button stops a second submit while this one is pending; both callbacks
        // enable it again.
        buttonModositas.setEnabled(false);
        TetelAdatModositasAdat tetelAdatModositasAdat = new TetelAdatModositasAdat(tetelAdat.getKod(), polcCim, minimumKeszlet, maximumKeszlet, AppSettings.getFelhasznalo(this));
        Log.e("TetelAdatModositActivity","1,2,3 " + tetelAdat.getKod() + ", " + polcCim + ", " + minimumKeszlet + ", " + maximumKeszlet);
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<ResponseBody> call = service.tetelAdatModositas(tetelAdatModositasAdat);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    showMessage("Sikeres művelet!");
                    finish();
                }
                else{
                    try {
                        // All double quotes are removed from the error body, so a body of "E12" in
                        // quotes is shown as Hibakód: E12.
                        String json = response.errorBody().string().replace("\"", "");
                        errorMessage("Hibakód: " + json);
                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                        Log.e("TetelAdatModositActivity",response.message());
                    }
                }
                // This also runs after a success, but finish has already been requested by then.
                buttonModositas.setEnabled(true);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorMessage("Hiba történt!");
                buttonModositas.setEnabled(true);
            }
        });
    }
}
