/*
 * Lists the items of one pending document for the supplier chosen earlier. onCreate restores the
 * partner and the document from JSON extras. onResume fetches the items by the document's code
 * each time the screen is shown. nextActivity forwards all three objects to BevetBiz02Activity.
 * The back handler returns to Bevet02Activity with only the partner, which is the one extra that
 * screen reads.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BevetKomissioTetelAdapter;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.model.FuggoKomissioAdat;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BevetBiz01Activity extends BaseActivity {
    private TextView textViewValasztottBeszallito;
    private TextView textViewValasztottBizonylat;
    private TextView textViewMegjegyzes;
    private RecyclerView recyclerViewFuggoBevetKomissioTetelek;

    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;
    /**
     * Set in onCreate and read in onResume, which the lifecycle always runs after onCreate.
     */
    private FuggoKomissioAdat fuggoKomissioAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet_biz01);

        BevetBiz01Activity activity = this;
        // Back opens a new Bevet02Activity instead of finishing; that screen parses the partner
        // extra in onCreate, so it must be put here.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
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

        // Runs before the extras are parsed, because the parsed values are written straight into
        // these views.
        initializeComponent();

        // One Gson instance decodes both extras; their keys must match those put by
        // Bevet02Activity.nextActivity and BevetBiz02Activity.
        Gson gson = new Gson();
        String fuggoKomissioPartnerAdatString = this.getIntent().getStringExtra("fuggoKomissioPartnerAdatString");
        fuggoKomissioPartnerAdat = gson.fromJson(fuggoKomissioPartnerAdatString, FuggoKomissioPartnerAdat.class);
        textViewValasztottBeszallito.setText(fuggoKomissioPartnerAdat.getPartnerNev());

        String fuggoKomissioAdatString = this.getIntent().getStringExtra("fuggoKomissioAdatString");
        fuggoKomissioAdat = gson.fromJson(fuggoKomissioAdatString, FuggoKomissioAdat.class);
        textViewValasztottBizonylat.setText(fuggoKomissioAdat.getRaktarMozgasBizonylat());
        textViewMegjegyzes.setText(fuggoKomissioAdat.getMegjegyzes());
    }

    private void initializeComponent() {
        textViewValasztottBeszallito = findViewById(R.id.textViewValasztottBeszallito);
        textViewValasztottBizonylat = findViewById(R.id.textViewValasztottBizonylat);
        textViewMegjegyzes = findViewById(R.id.textViewMegjegyzes);
        recyclerViewFuggoBevetKomissioTetelek = findViewById(R.id.recyclerViewFuggoBevetKomissioTetelek);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including a return by the back key from BevetBiz02Activity, so
        // the item list is requested again.
        fuggoKomissioTetelekBeolvasasa(fuggoKomissioAdat.getBizonylatKod());
    }

    /**
     * Requests the items by document code alone; a non-success response or a network failure is
     * only logged, keeping whatever adapter was shown before.
     */
    private void fuggoKomissioTetelekBeolvasasa(String bizonylatKod) {
        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);

        Call<List<FuggoKomissioTetel>> call =
                service.fuggoKomissioTetelek(bizonylatKod);

        BevetBiz01Activity activity = this;

        call.enqueue(new Callback<List<FuggoKomissioTetel>>() {
            @Override
            public void onResponse(Call<List<FuggoKomissioTetel>> call, Response<List<FuggoKomissioTetel>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");
                    BevetKomissioTetelAdapter bevetKomissioTetelAdapter = new BevetKomissioTetelAdapter(activity, response.body());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

                    recyclerViewFuggoBevetKomissioTetelek.setLayoutManager(linearLayoutManager);
                    recyclerViewFuggoBevetKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
                    // The loader runs on each onResume, and this check keeps the divider from
                    // being added once per reload.
                    if (recyclerViewFuggoBevetKomissioTetelek.getItemDecorationCount() == 0) {
                        recyclerViewFuggoBevetKomissioTetelek.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewFuggoBevetKomissioTetelek.setAdapter(bevetKomissioTetelAdapter);
                }
                else {
                    Log.e("Flexo", "error");
                }
            }

            @Override
            public void onFailure(Call<List<FuggoKomissioTetel>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * Public entry that serializes the partner, the document and the chosen item; the key names
     * must match those read in BevetBiz02Activity.readData.
     */
    public void nextActivity(FuggoKomissioTetel fuggoKomissioTetel) {
        Gson gson = new Gson();
        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioAdatString = gson.toJson(fuggoKomissioAdat);
        String fuggoKomissioTetelString = gson.toJson(fuggoKomissioTetel);

        Intent intent = new Intent(this, BevetBiz02Activity.class);

        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioAdatString", fuggoKomissioAdatString);
        intent.putExtra("fuggoKomissioTetelString", fuggoKomissioTetelString);

        startActivity(intent);
    }
}
