/*
 * Shows the issue commissions for one shipping mode and opens the chosen commission. onCreate
 * deserializes the shipping mode from the intent and shows its name. onResume uses that shipping
 * mode's code with the warehouse codes to fetch the commissions, so readData must have run first;
 * the activity lifecycle calls onCreate before onResume. nextActivity hands the chosen commission
 * to Kiadas02Activity as JSON.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.KiadasKomissioAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioSzallitasmodAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiadas01Activity
        extends BaseActivity {

    /**
     * UI változók
     */
    private RecyclerView
            recyclerViewKomissiok;

    private TextView
            textViewSzallitasMod;

    /**
     * Változók
     */
    private KiadasKomissioSzallitasmodAdat
            kiadasKomissioSzallitasmodAdat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kiadas01);

        initializeComponent();
        // readData must run after initializeComponent, because it writes into
        // textViewSzallitasMod.
        readData();
    }


    private void initializeComponent() {
        recyclerViewKomissiok =
                findViewById(R.id.recyclerViewKomissiok);

        textViewSzallitasMod =
                findViewById(R.id.textViewSzallitasMod);
    }

    private void readData() {
        Gson _gson =
                new Gson();

        // Read under the exact key Kiadas00Activity.nextActivity writes; Gson turns the JSON back
        // into the shipping-mode record.
        String _kiadasKomissioSzallitasmodAdatString =
                getIntent().getStringExtra("KiadasKomissioSzallitasmodAdatString");

        kiadasKomissioSzallitasmodAdat =
                _gson.fromJson(_kiadasKomissioSzallitasmodAdatString, KiadasKomissioSzallitasmodAdat.class);

        // The shipping mode's name is shown as a header so the user can see which filter the list
        // below uses.
        textViewSzallitasMod.setText("Szállításmód: " + kiadasKomissioSzallitasmodAdat.getSzallitasmod());

        Log.d("Flexo", "success - readData");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The commission list is re-fetched on each resume, so it reflects changes made on later
        // screens.
        readKiadasKomissiok();

    }


    /**
     * Beolvassa az adott szállításmódhoz tartozó kiadás komissiókat
     */
    private void readKiadasKomissiok() {
        IKiadasService _kiadasService =
                ServiceGenerator.createService(IKiadasService.class, this);

        // The commissions are filtered by both the configured warehouse codes and the selected
        // shipping mode's code.
        Call<List<KiadasKomissioAdat>> _kiadasKomissioek =
                _kiadasService.kiadasKomissiok(
                        AppSettings.getRaktarkodok(this),
                        kiadasKomissioSzallitasmodAdat.getszallitasmodKod()
                );


        _kiadasKomissioek.enqueue((new Callback<List<KiadasKomissioAdat>>() {
            // Siker
            @Override
            public void onResponse(Call<List<KiadasKomissioAdat>> call, Response<List<KiadasKomissioAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    // Lista feltöltése
                    KiadasKomissioAdatAdapter _kiadasKomissioAdatAdapter =
                            new KiadasKomissioAdatAdapter(
                                    Kiadas01Activity.this,
                                    response.body()
                            );

                    LinearLayoutManager _linearLayoutManager =
                            new LinearLayoutManager(getApplicationContext());

                    recyclerViewKomissiok.setLayoutManager(_linearLayoutManager);
                    recyclerViewKomissiok.setItemAnimator(new DefaultItemAnimator());
                    // Repeated resumes reuse the same RecyclerView, so the divider is added only
                    // on the first successful load.
                    if (recyclerViewKomissiok.getItemDecorationCount() == 0) {
                        recyclerViewKomissiok.addItemDecoration(new DividerItemDecoration(Kiadas01Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissiok.setAdapter(_kiadasKomissioAdatAdapter);
                } else {
                    Log.e("Flexo", "error");
                    Log.e("Flexo", response.message());
                }
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioAdat>> call, Throwable t) {
                // A network failure is only logged, so the list keeps its previous contents.
                Log.e("Flexo", "error");
            }
        }));
    }

    public void nextActivity(KiadasKomissioAdat _kiadasKomissioAdat) {
        Gson _gson =
                new Gson();

        String _kiadasKomissioAdatString =
                _gson.toJson(_kiadasKomissioAdat);

        Intent _nextActivity =
                new Intent(Kiadas01Activity.this,
                        Kiadas02Activity.class);

        // Kiadas02Activity is expected to read the commission under "kiadasKomissioAdatString" as
        // Gson JSON.
        _nextActivity.putExtra("kiadasKomissioAdatString", _kiadasKomissioAdatString);

        startActivity(_nextActivity);
    }
}
