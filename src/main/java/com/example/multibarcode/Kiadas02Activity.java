/*
 * Shows the header of one picking document with the list of its items, and hands a chosen item on
 * to the issue screen. onCreate binds the views and decodes the document from the JSON extra
 * "kiadasKomissioAdatString". onResume then asks the server for the document's items by its
 * getBizonylatKod() value and fills the RecyclerView in the Retrofit callback. nextActivity
 * serializes both the document and the chosen item to JSON and starts Kiadas03Activity with them.
 * kiadasKomissioAdat is set in onCreate and read in onResume and nextActivity, so both depend on
 * the lifecycle order in which onCreate runs first.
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

import com.example.multibarcode.adapters.KiadasKomissioTetelAdapter;
import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiadas02Activity extends BaseActivity {

    private TextView textViewValasztottBizonylat;
    private TextView textViewValasztottVevo;
    private TextView textViewMegjegyzes;

    /**
     * Decoded once from the intent and kept for the life of the screen, so each item query and
     * nextActivity reuse the same document.
     */
    private KiadasKomissioAdat kiadasKomissioAdat;

    private RecyclerView recyclerViewKomissioTetelek;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas02);

        initializeComponent();
        readData();
    }

    private void initializeComponent() {
        textViewValasztottBizonylat = findViewById(R.id.textViewValasztottBizonylat);
        textViewValasztottVevo = findViewById(R.id.textViewValasztottVevo);
        textViewMegjegyzes = findViewById(R.id.textViewMegjegyzes);

        recyclerViewKomissioTetelek = findViewById(R.id.recyclerViewKomissioTetelek);
    }

    /**
     * The header text views are filled only once here, while the item list is fetched again on
     * every resume.
     */
    private void readData() {
        Gson gson = new Gson();

        Intent intent = getIntent();
        String kiadasKomissioAdatString = intent.getStringExtra("kiadasKomissioAdatString");

        kiadasKomissioAdat = gson.fromJson(kiadasKomissioAdatString, KiadasKomissioAdat.class);

        textViewValasztottBizonylat.setText(kiadasKomissioAdat.getRaktarMozgasBizonylat());
        textViewValasztottVevo.setText(kiadasKomissioAdat.getPartnerNev());
        textViewMegjegyzes.setText(kiadasKomissioAdat.getMegjegyzes());

        Log.d("Flexo", "success - readData");
    }

    /**
     * Loading here rather than in onCreate fetches the list again each time the screen comes back
     * to the front, for example after returning from Kiadas03Activity, so it shows what the server
     * reports now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        kiadasKomissioTetelekBeolvasasa(kiadasKomissioAdat.getBizonylatKod());
    }

    /**
     * All view work happens in the callback. An HTTP error or a failed request only logs, and the
     * list shown before stays in place.
     */
    private void kiadasKomissioTetelekBeolvasasa(String bizonylatKod) {
        IKiadasService apiService =
                ServiceGenerator.createService(IKiadasService.class, Kiadas02Activity.this);

        Log.d("Flexo", bizonylatKod);

        Call<List<KiadasKomissioTetel>> kiadasKomissioTetelCall =
                apiService.kiadasKomissioTetelek(bizonylatKod);

        kiadasKomissioTetelCall.enqueue(new Callback<List<KiadasKomissioTetel>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioTetel>> call,
                                   Response<List<KiadasKomissioTetel>> response) {

                if (response.isSuccessful()) {
                    Log.d("Flexo", "success - TetelekBeolvasasa");

                    // A new adapter is built on each successful load and replaces the previous
                    // list as a whole; it receives this activity together with the returned items.
                    KiadasKomissioTetelAdapter adapter =
                            new KiadasKomissioTetelAdapter(Kiadas02Activity.this, response.body());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKomissioTetelek.setLayoutManager(layoutManager);
                    recyclerViewKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
                    // This callback runs after every resume, so the count check keeps a second
                    // divider from being added on each reload.
                    if (recyclerViewKomissioTetelek.getItemDecorationCount() == 0) {
                        recyclerViewKomissioTetelek.addItemDecoration(
                                new DividerItemDecoration(Kiadas02Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissioTetelek.setAdapter(adapter);

                } else {
                    Log.e("Flexo", "error1: " + bizonylatKod);
                    Log.e("Flexo", response.message());
                }

                // Reached after both a success and an HTTP error, but not from onFailure.
                hideVirtualKeyboard();
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioTetel>> call, Throwable t) {
                Log.e("Flexo", "error2");
            }
        });
    }


    /**
     * Both extra keys must match the ones Kiadas03Activity.readData reads; the objects travel as
     * Gson JSON text and are decoded into new instances there.
     */
    public void nextActivity(KiadasKomissioTetel kiadasKomissioTetel) {
        Gson gson = new Gson();
        String kiadasKomissioTetelString = gson.toJson(kiadasKomissioTetel);
        String kiadasKomissioAdatString = gson.toJson(kiadasKomissioAdat);

        Intent intent = new Intent(this, Kiadas03Activity.class);
        intent.putExtra("kiadasKomissioTetelString", kiadasKomissioTetelString);
        intent.putExtra("kiadasKomissioAdatString", kiadasKomissioAdatString);
        startActivity(intent);
    }




}
