/*
 * Shows one JovairoSzamlakAdat record that is passed in as JSON, and lists its items from the
 * server. onCreate binds the views and decodes the record in readData. onResume then fetches the
 * items by the record's bizonylatKod, so the list reloads each time the screen returns to the
 * front. nextActivity forwards both the chosen item and the whole record to
 * JovairoSzamlak03Activity as JSON strings.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.JovairoSzamlakTetelAdapter;
import com.example.multibarcode.interfaces.IJovairoSzamlakService;
import com.example.multibarcode.model.JovairoSzamlakAdat;
import com.example.multibarcode.model.JovairoSzamlakTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JovairoSzamlak02Activity extends BaseActivity {

    /**
     * This field is set in readData during onCreate and read by onResume and nextActivity, so it
     * must be decoded before either of them runs. The activity lifecycle calls onCreate before
     * onResume.
     */
    private JovairoSzamlakAdat jovairoSzamlakAdat;
    private TextView textViewValasztottBizonylat, textViewValasztottVevo, textViewMegjegyzes;
    private RecyclerView recyclerViewKomissioTetelek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jovairo_szamlak02);

        initializeComponent();
        readData ();
    }

    private void initializeComponent() {
        textViewValasztottBizonylat = findViewById(R.id.textViewValasztottBizonylat);
        textViewValasztottVevo = findViewById(R.id.textViewValasztottVevo);
        textViewMegjegyzes = findViewById(R.id.textViewMegjegyzes);
        recyclerViewKomissioTetelek = findViewById(R.id.recyclerViewKomissioTetelek);
    }

    private void readData() {
        Intent intent = getIntent();
        // This key must match the one the sender used. nextActivity reuses the same key when it
        // passes the record on to the next screen.
        String jovairoSzamlakAdatString = intent.getStringExtra("jovairoSzamlakAdatString");
        // A Gson példányosítása
        Gson gson = new Gson();
        // A JSON string visszaalakítása objektummá
        this.jovairoSzamlakAdat = gson.fromJson(jovairoSzamlakAdatString, JovairoSzamlakAdat.class);
        // A JovairoSzamlakAdat objektum használata
        textViewValasztottBizonylat.setText(jovairoSzamlakAdat.getraktarMozgasBizonylat());
        textViewValasztottVevo.setText(jovairoSzamlakAdat.getPartnerNev());
        textViewMegjegyzes.setText(jovairoSzamlakAdat.getMegjegyzes());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tételek beolvasása
        jovairoSzamlakTetelekBeolvasasa(jovairoSzamlakAdat.getBizonylatKod());
    }

    private void jovairoSzamlakTetelekBeolvasasa(String bizonylatKod) {
        IJovairoSzamlakService iJovairoSzamlakService = ServiceGenerator.createService(IJovairoSzamlakService.class,this);

        Log.d("Flexo", bizonylatKod);

        Call<List<JovairoSzamlakTetel>> call = iJovairoSzamlakService.jovairoSzamlaTetelek(bizonylatKod);
        call.enqueue(new Callback<List<JovairoSzamlakTetel>>() {
            @Override
            public void onResponse(@NonNull Call<List<JovairoSzamlakTetel>> call, @NonNull Response<List<JovairoSzamlakTetel>> response) {
                if(response.isSuccessful()) {
                    Log.d("Flexo", "success - TetelekBeolvasasa");
                    // Each successful reply installs a new adapter, which replaces the rows from
                    // the previous load.
                    JovairoSzamlakTetelAdapter jovairoSzamlakTetelAdapter = new JovairoSzamlakTetelAdapter(JovairoSzamlak02Activity.this, response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

                    recyclerViewKomissioTetelek.setLayoutManager(layoutManager);
                    recyclerViewKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
                    // Only one divider is added, even though this code runs on every resume.
                    if (recyclerViewKomissioTetelek.getItemDecorationCount() == 0) {
                        recyclerViewKomissioTetelek.addItemDecoration(new DividerItemDecoration(JovairoSzamlak02Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissioTetelek.setAdapter(jovairoSzamlakTetelAdapter);
                } else {
                    // A non-success reply is only logged and leaves any earlier rows on screen. A
                    // network failure, handled below, shows a short toast instead.
                    Log.e("Flexo", "error1: " + bizonylatKod);
                    Log.e("Flexo", response.message());
                }
                // The keyboard is hidden after any reply, successful or not, but not after a
                // network failure.
                hideVirtualKeyboard();
            }
            @Override
            public void onFailure(@NonNull Call<List<JovairoSzamlakTetel>> call, @NonNull Throwable t) {
                Log.e("Flexo", "error2");
                Toast.makeText(getApplicationContext(), "Hiba történt!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Select utáni indítás
    public void nextActivity(JovairoSzamlakTetel item) {
        Gson gson = new Gson();

        // The parent record is serialized again with the same Gson, so the next screen receives
        // both the row and its record under two separate keys.
        String jovairoSzamlakTetelString = gson.toJson(item);
        String jovairoSzamlakAdatString = gson.toJson(jovairoSzamlakAdat);

        Intent intent = new Intent(this, JovairoSzamlak03Activity.class);
        intent.putExtra("jovairoSzamlakTetelString", jovairoSzamlakTetelString);
        intent.putExtra("jovairoSzamlakAdatString", jovairoSzamlakAdatString);
        startActivity(intent);
    }
}
