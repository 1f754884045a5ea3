/*
 * Lists the current user's Bizonylat records and lets the user add one for a partner picked on a
 * separate screen. onResume and the add flow both go through readBizonyatKosarSorok, which fetches
 * the list from the server and rebuilds the RecyclerView. The add button opens BizonylatokPartner
 * through bizonylatPartnerLauncher, and the returned partnerKod is posted together with the login
 * name. A chosen row is handed on through nextActivity, and the back gesture is redirected to
 * MainActivity.
 */
package com.example.multibarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BizonylatAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBizonylat;
import com.example.multibarcode.model.BizonylatAdat;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bizonylatok extends BaseActivity {

    private RecyclerView recyclerViewBizonylatok;
    private Button buttonAdd;

    // Másik activity eredményének a fogadására
    private final ActivityResultLauncher<Intent> bizonylatPartnerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered in a field initializer, so registration happens
                // before the activity starts, as the Activity Result API requires. Any result code
                // other than RESULT_OK is ignored here, for example the RESULT_CANCELED left by a
                // plain back press.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Eredmény feldolgozása
                    Intent data = result.getData();
                    if (data != null) {
                        // Adatok kinyerése az Intent-ből
                        String partnerKod = data.getStringExtra("partnerKod");
                        // partnerNev is only logged; partnerKod is the only partner value sent to
                        // the server.
                        String partnerNev = data.getStringExtra("partnerNev");

                        Log.d("Flexo", "Visszakapott adat: " + partnerKod + ", " + partnerNev);

                        // A code of "0" is skipped, so nothing is posted and the list is not
                        // reloaded.
                        if (!"0".equals(partnerKod)) {
                            // Partnerkód és hozzáadó rögzítése
                            IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class,this);
                            String loginNev = AppSettings.getFelhasznalo(this);

                            Call<ResponseBody> call = iBizonylat.bizonylatFelvitele(loginNev, partnerKod);
                            call.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                                    if(response.isSuccessful()) {
                                        showMessage("Kosár létrehozva!");
                                    } else {
                                        try {
                                            // Every double quote is removed from the error body,
                                            // so a body of "-10" with its quotes becomes -10 and
                                            // matches the first case. Reading the body can throw
                                            // IOException, which is handled below.
                                            String responseChar = response.errorBody().string().replace("\"", "");
                                            String errorCode;

                                            // The two listed codes get fixed messages. Any other
                                            // text is shown after the generic prefix, so -7 would
                                            // be shown as the prefix followed by -7.
                                            switch (responseChar) {
                                                case "-10":
                                                    errorCode = "Ezzel a partnerrel már van kosár!";
                                                    break;
                                                case "-3":
                                                    errorCode = "Kosár rögzítés hiba!";
                                                    break;
                                                default:
                                                    errorCode = "Hibakód: " + responseChar;
                                            }
    
                                            showMessage(errorCode);
                                        } catch (IOException e) {
                                            showMessage("Ismeretlen hiba...");
                                            e.printStackTrace();  // Logolja a kivételt
                                        }
                                    }
                                    // The list is reloaded after both a success and a server-side
                                    // rejection. onFailure below leaves the list as it was.
                                    readBizonyatKosarSorok();
                                }
                                @Override
                                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                                    showMessage("Hiba történt!?");
                                }
                            });
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Bizonylatok", "onCreate");

        // The activity is kept in a local so the anonymous back callback can use it as the Intent
        // context. Inside the callback, this would mean the callback itself.
        Bizonylatok navigate = this;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizonylatok);

        initializeComponent();

        // A "Hátra" gomb a főmenüre navigál
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // The back gesture starts MainActivity instead of the default back behaviour. The
                // callback is enabled from the start and is tied to this activity's lifecycle.
                Intent intent = new Intent(navigate, MainActivity.class);
                startActivity(intent);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void initializeComponent()
    {
        Log.d("Bizonylatok", "initializeComponent");

        recyclerViewBizonylatok = findViewById(R.id.recyclerViewBizonylatok);
        buttonAdd = findViewById(R.id.buttonAdd);

        // Eseménykezelő hozzáadása a buttonAdd gombhoz
        buttonAdd.setOnClickListener(v -> {
            // Indítja a másik Activity-t az eredmény kezeléssel
            Intent intent = new Intent(Bizonylatok.this, BizonylatokPartner.class);
            // The outcome arrives in the bizonylatPartnerLauncher lambda above, not in
            // onActivityResult.
            bizonylatPartnerLauncher.launch(intent);
        });
    }

    // Ha visszalép erre az activity-re
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and on each return from another screen, so the list is
        // fetched again every time.
        readBizonyatKosarSorok();
    }

    /**
     * Fetches the list asynchronously with a fixed bizonylatKod of "0" and the current login name.
     * Retrofit delivers the callbacks on the main thread on Android, so they can touch views
     * directly.
     */
    private void readBizonyatKosarSorok() {
        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class, this);
        // Adat olvasása
        String bizonylatKod = "0";
        String loginNev = AppSettings.getFelhasznalo(this);

        Call<List<BizonylatAdat>> call = iBizonylat.bizonylatok(bizonylatKod, loginNev);
        call.enqueue(new Callback<List<BizonylatAdat>>() {
            @Override
            public void onResponse(@NonNull Call<List<BizonylatAdat>> call, @NonNull Response<List<BizonylatAdat>> response) {
                if(response.isSuccessful()) {
                    Log.d("Bizonylatok", "success");
                    // Each successful reply builds a new adapter and layout manager, which replace
                    // the previous list as a whole.
                    BizonylatAdatAdapter bizonylatAdatAdapter = new BizonylatAdatAdapter(Bizonylatok.this, response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

                    recyclerViewBizonylatok.setLayoutManager(layoutManager);
                    recyclerViewBizonylatok.setItemAnimator(new DefaultItemAnimator());
                    // The count check keeps dividers from stacking up, since this code runs on
                    // every resume and after each add.
                    if (recyclerViewBizonylatok.getItemDecorationCount() == 0) {
                        recyclerViewBizonylatok.addItemDecoration(new DividerItemDecoration(Bizonylatok.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewBizonylatok.setAdapter(bizonylatAdatAdapter);
                } else {
                    // On a non-success reply or a network failure, only a log entry is written and
                    // any previous adapter stays in place.
                    Log.e("Flexo", "error");
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<BizonylatAdat>> call, @NonNull Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * Passes the chosen row on as a JSON string under the key bizonylatAdatString. The receiving
     * activity must decode it with the same model class.
     */
    public void nextActivity(BizonylatAdat item) {
        Gson gson = new Gson();
        String bizonylatAdatString = gson.toJson(item); // a küldeni kívánt BizonylatAdat objektum

        Intent intent = new Intent(this, BizonylatokKosarTetelek.class);
        intent.putExtra("bizonylatAdatString", bizonylatAdatString);
        startActivity(intent);
    }
}
