/*
 * Records a label printing request for one item that is passed in as JSON. onCreate wires the
 * views and decodes the item with readData, and onResume puts the cursor in the quantity field.
 * The print button calls adatrogzites, which posts the item code, the quantity and the login name.
 * The button stays disabled while the request is pending, and a success closes the screen.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CimkeNyomtatasActivity extends BaseActivity {

    private TextView textViewMegnevezes, textViewCikkszam;
    private Button buttonCimkeNyomtatas;
    private EditText editTextCimkeDb;
    private TetelAdat tetelAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cimke_nyomtatas);

        initializeComponent();
        readData();
    }

    private void initializeComponent() {
        textViewMegnevezes = findViewById(R.id.textViewMegnevezes);
        textViewCikkszam = findViewById(R.id.textViewCikkszam);
        editTextCimkeDb = findViewById(R.id.editTextCimkeDb);
        editTextCimkeDb.setOnFocusChangeListener(this::handleEditTextFocusChange);
        buttonCimkeNyomtatas = findViewById(R.id.buttonCimkeNyomtatas);
        buttonCimkeNyomtatas.setOnClickListener(view -> adatrogzites());
    }

    private void readData() {
        Intent intent = getIntent();
        // The item arrives as a JSON string under tetelAdatString and is decoded with Gson into
        // TetelAdat. tetelAdat is kept so that adatrogzites can later read its code.
        String tetelAdatString = intent.getStringExtra("tetelAdatString");
        // A Gson példányosítása
        Gson gson = new Gson();
        // A JSON string visszaalakítása objektummá
        this.tetelAdat = gson.fromJson(tetelAdatString, TetelAdat.class);

        // A TetelAdat objektum használata
        textViewMegnevezes.setText(tetelAdat.getMegnevezes());
        textViewCikkszam.setText(tetelAdat.getCikkszam());
    }

    // A cursor az editTextCimkeDb-re állítása 
    @Override
    protected void onResume() {
        // Focus is requested on every resume, so the quantity field is ready for input each time
        // the screen comes back to the front.
        super.onResume();

        // Cursor állítás
        editTextCimkeDb.requestFocus();
    }

    private void adatrogzites() {

        // The quantity is sent as the raw field text; it is not parsed into a number here.
        String cimkeDb = String.valueOf(editTextCimkeDb.getText());
        String tetelKod = tetelAdat.getKod();
        String loginNev = AppSettings.getFelhasznalo(this);

        clearMessage();
        hideVirtualKeyboard();

        // Nyomtatás gomb aktív állapotának változtatása
        buttonCimkeNyomtatas.setEnabled(false);

        // The button was just disabled so that a second tap cannot send a duplicate request while
        // this one is pending. Both callbacks below enable it again.
        ITetelService iTetelService = ServiceGenerator.createService(ITetelService.class,this);
        Call<ResponseBody> call = iTetelService.cimkeNyomtatasiIgenyRogzites(tetelKod, cimkeDb, loginNev);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    showMessage("Sikeres művelet!");
                    // finish ends the screen after a success, and the enable step after the branch
                    // still runs.
                    finish();
                } else {
                    try {
                        // A hibaüzenet formátuma "0" helyett ""0""
                        String responseChar = response.errorBody().string().replace("\"", "");
                        // With every quote stripped, an error body of "5" in quotes gives the text
                        // Hibakód: 5.
                        String errorCode = "Hibakód: " + responseChar;
                        errorMessage(errorCode);

                        Log.e("Flexo", "error " + response.message());
                        Log.e("Flexo", "error " + response.errorBody().toString());
                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba...");
                        e.printStackTrace();  // Logolja a kivételt
                        Log.e("Flexo", response.message());
                    }
                }

                // Nyomtatás gomb aktív állapotának visszaállítása
                buttonCimkeNyomtatas.setEnabled(true);
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                // A network failure shows a fixed message and keeps the screen open, so the user
                // can retry once the button is enabled again.
                errorMessage("Hiba történt!");

                // Nyomtatás gomb aktív állapotának visszaállítása
                buttonCimkeNyomtatas.setEnabled(true);
            }
        });
    }
}
