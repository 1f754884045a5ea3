/*
 * Shows the list of rows for one shipping-mode choice and hands the picked row on to
 * KiadasEll02Activity. onCreate binds the views and decodes the Gson JSON extra into
 * kiadasKomissioEllSzallitasmodAdat. Each onResume then asks IKiadasEllService for the rows
 * asynchronously and binds them to the RecyclerView through KiadasKomissioEllAdatAdapter.
 * nextActivity encodes a chosen KiadasKomissioEllAdat back to JSON for the next screen.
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

import com.example.multibarcode.adapters.KiadasKomissioEllAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasEllService;
import com.example.multibarcode.model.KiadasKomissioEllAdat;
import com.example.multibarcode.model.KiadasKomissioEllSzallitasmodAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasEll01Activity extends BaseActivity {
    /**
     * Set once in readData from the intent extra. readKiadasKomissiok reads its getszallitasmodKod
     * on every resume, so it must be decoded before onResume runs.
     */
    private KiadasKomissioEllSzallitasmodAdat kiadasKomissioEllSzallitasmodAdat;
    private RecyclerView recyclerViewKomissiok;
    private TextView textViewSzallitasMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas_ell01);
        Log.d("Flexo","KiadasEll01Activity");

        // Views must be bound first, since readData writes into textViewSzallitasMod.
        initializeComponent();
        Log.d("Flexo","initializeComponent");
        readData();
        Log.d("Flexo","readData");
    }

    private void initializeComponent() {
        recyclerViewKomissiok=findViewById(R.id.recyclerViewKomissiok);
        textViewSzallitasMod = findViewById(R.id.textViewSzallitasMod);
    }

    private void readData() {

        Gson gson = new Gson();
        // Expects the caller to put JSON of a KiadasKomissioEllSzallitasmodAdat under this key.
        // Gson turns a null string into a null object, so the screen cannot start without the
        // extra.
        String kiadasKomissioEllSzallitasmodAdatString = getIntent().getStringExtra("KiadasKomissioEllSzallitasmodAdatString");
        Log.d("Flexo","KiadasKomissioEllSzallitasmodAdatString "+kiadasKomissioEllSzallitasmodAdatString);
        kiadasKomissioEllSzallitasmodAdat = gson.fromJson(kiadasKomissioEllSzallitasmodAdatString, KiadasKomissioEllSzallitasmodAdat.class);
        textViewSzallitasMod.setText("Szállításmód: "+kiadasKomissioEllSzallitasmodAdat.getSzallitasmod());
        Log.d("Flexo","success - readData");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the list is fetched anew each time, for example
        // after coming back from KiadasEll02Activity.
        readKiadasKomissiok();
    }

    private void readKiadasKomissiok() {
        IKiadasEllService iKiadasEllService = ServiceGenerator.createService(IKiadasEllService.class, this);
        Call<List<KiadasKomissioEllAdat>> call=iKiadasEllService.kiadasKomissiokEll(AppSettings.getRaktarkodok(this),AppSettings.getFelhasznalo(this),kiadasKomissioEllSzallitasmodAdat.getszallitasmodKod());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they may touch the views directly.
        call.enqueue(new Callback<List<KiadasKomissioEllAdat>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioEllAdat>> call, Response<List<KiadasKomissioEllAdat>> response) {
                if(response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    KiadasKomissioEllAdatAdapter kiadasKomissioEllAdatAdapter = new KiadasKomissioEllAdatAdapter(KiadasEll01Activity.this,response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKomissiok.setLayoutManager(layoutManager);
                    recyclerViewKomissiok.setItemAnimator(new DefaultItemAnimator());
                    // onResponse runs after each resume, so the divider is added only on the first
                    // load; otherwise dividers would stack up.
                    if (recyclerViewKomissiok.getItemDecorationCount() == 0) {
                        recyclerViewKomissiok.addItemDecoration(new DividerItemDecoration(KiadasEll01Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissiok.setAdapter(kiadasKomissioEllAdatAdapter);

                } else {
                    // A non-2xx reply only logs, and the list keeps whatever adapter it had
                    // before.
                    Log.e("Flexo", "error");
                    Log.e("Flexo", response.message());
                }
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioEllAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * Serialises the chosen row to JSON under the key komissioEllAdatString, which
     * KiadasEll02Activity.readData decodes again.
     */
    public void nextActivity(KiadasKomissioEllAdat kiadasKomissioEllAdat) {
        Gson gson = new Gson();
        String komissioEllAdatString = gson.toJson(kiadasKomissioEllAdat);

        Intent intent = new Intent(this, KiadasEll02Activity.class);
        intent.putExtra("komissioEllAdatString", komissioEllAdatString);
        startActivity(intent);
    }
}
