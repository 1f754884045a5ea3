/*
 * Shows an item's data sheet through an embedded TetelAdatFragment. The item code comes once from
 * the intent in onCreate. Every onResume fetches the item by that code and passes the reply to the
 * fragment, so the sheet is refreshed each time the screen returns to the foreground.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TetelAdatlapActivity extends BaseActivity{
    private TetelAdatFragment tetelAdatFragment;
    private TetelAdat tetelAdat;
    private String tetel_kod;
    private EditText editTextBarcodeNew;
    private TextView textViewBarcodeMessage;
    private Button buttonAttar;
    private Button buttonInsertBarcode;
    private Button buttonClearBarcode;
    private LinearLayout linearLayoutVonalkod;
    private Button buttonVonalkodBetarolasa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tetel_adatlap);
        initializeComponent();
        // onResume always runs after onCreate, so tetel_kod is set before the first fetch uses it.
        tetel_kod = getIntent().getStringExtra("tetel_kodString");
    }

    protected void onResume() {
        super.onResume();
        // Because the fetch repeats on every resume, coming back from another screen shows the
        // server's current data.
        tetelAdatBeolvasasa(tetel_kod);
    }

    private void tetelAdatBeolvasasa(String tetel_kod){
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<TetelAdat> call = service.tetelAdatKod(tetel_kod, "", "", AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(@NonNull Call<TetelAdat> call, @NonNull Response<TetelAdat> response) {
                if(response.isSuccessful()){
                    // The fragment is given the reply body as it is and does its own display.
                    tetelAdatFragment.setTetelAdat(response.body());
                    tetelAdat=response.body();
                }
                else{
                    errorMessage("Hibás adatbeolvasás!");
                }
            }
            @Override
            public void onFailure(@NonNull Call<TetelAdat> call, @NonNull Throwable t) {
                errorMessage("Hiba történt!");
            }
        });
    }

    private void initializeComponent(){
        // The fragment is looked up by id from the inflated layout, so the layout must declare it
        // for setTetelAdat to work.
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }
}
