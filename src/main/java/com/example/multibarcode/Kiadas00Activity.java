/*
 * Lists the possible shipping modes of issue commissions for the configured warehouse codes and
 * opens the commission list for the one selected. The request is made on every onResume. A
 * successful reply installs a new adapter, while an error reply is only logged. A network failure
 * also shows a short toast. nextActivity receives the chosen shipping mode and passes it on as a
 * JSON extra.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.KiadasKomissioSzallitasmodAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.model.KiadasKomissioSzallitasmodAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiadas00Activity extends BaseActivity {

    /**
     * Változók
     */
    private RecyclerView recyclerViewSzallitasmod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kiadas00);

        initializeComponent();
    }


    private void initializeComponent() {
        recyclerViewSzallitasmod =
                findViewById(R.id.recyclerViewSzallitasmod);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on resume refreshes the shipping modes whenever the user returns from the
        // commission screens.
        readKiadasKomissiok();
    }


    /**
     * Beolvassa a kiadás komissiók lehetséges szállításmódjait
     */
    private void readKiadasKomissiok() {
        IKiadasService _kiadasService =
                ServiceGenerator.createService(IKiadasService.class, this);

        Call<List<KiadasKomissioSzallitasmodAdat>> _kiadasKomissioek =
                _kiadasService.kiadasKomissioSzallitasmod(AppSettings.getRaktarkodok(this));

        _kiadasKomissioek.enqueue((new Callback<List<KiadasKomissioSzallitasmodAdat>>() {
            // Siker
            @Override
            public void onResponse(Call<List<KiadasKomissioSzallitasmodAdat>> call, Response<List<KiadasKomissioSzallitasmodAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    // Lista feltöltése
                    KiadasKomissioSzallitasmodAdatAdapter _kiadasKomissioSzallitasmodAdatAdapter =
                            new KiadasKomissioSzallitasmodAdatAdapter(
                                    Kiadas00Activity.this,
                                    response.body()
                            );

                    LinearLayoutManager _linearLayoutManager =
                            new LinearLayoutManager(getApplicationContext());

                    recyclerViewSzallitasmod.setLayoutManager(_linearLayoutManager);
                    recyclerViewSzallitasmod.setItemAnimator(new DefaultItemAnimator());
                    // Each resume runs this again, so the divider is added only while none exists;
                    // otherwise dividers would pile up.
                    if (recyclerViewSzallitasmod.getItemDecorationCount() == 0) {
                        recyclerViewSzallitasmod.addItemDecoration(new DividerItemDecoration(Kiadas00Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewSzallitasmod.setAdapter(_kiadasKomissioSzallitasmodAdatAdapter);
                } else {
                    Log.e("Flexo", "error");
                    Log.e("Flexo", response.message());
                }
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioSzallitasmodAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
                // Only a network failure reaches the user; an unsuccessful HTTP reply in
                // onResponse is only logged.
                Toast.makeText(getApplicationContext(), "Hiba történt!", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    public void nextActivity(KiadasKomissioSzallitasmodAdat _kiadasKomissioSzallitasmodAdat) {
        Gson _gson =
                new Gson();

        String _kiadasKomissioSzallitasmodAdatString =
                _gson.toJson(_kiadasKomissioSzallitasmodAdat);

        Intent _nextActivity =
                new Intent(Kiadas00Activity.this,
                        Kiadas01Activity.class);

        // The key "KiadasKomissioSzallitasmodAdatString", with a capital K, must match the key
        // Kiadas01Activity.readData reads, or that screen would get null.
        _nextActivity.putExtra("KiadasKomissioSzallitasmodAdatString", _kiadasKomissioSzallitasmodAdatString);

        startActivity(_nextActivity);
    }
}
