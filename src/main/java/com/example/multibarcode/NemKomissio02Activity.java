/*
 * Shows the header of one document, received as JSON from the previous screen, and lists its items
 * fetched from the server. readData parses the "nemKomissioAdatString" extra once in onCreate.
 * onResume then uses that document's code to reload the item list, so the list is refreshed
 * whenever the user returns from the next screen. nextActivity passes the chosen item and the same
 * header on to NemKomissio03Activity, again as JSON strings.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.NemKomissioTetelAdapter;
import com.example.multibarcode.interfaces.INemKomissioService;
import com.example.multibarcode.model.NemKomissioAdat;
import com.example.multibarcode.model.NemKomissioTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NemKomissio02Activity extends BaseActivity {

    private TextView textViewValasztottBizonylat;
    private TextView textViewValasztottVevo;
    private TextView textViewMegjegyzes;
    private RecyclerView recyclerViewKomissioTetelek;

    /**
     * Parsed in readData and then used by onResume and nextActivity. Both of those run after
     * onCreate, so the field is set by then.
     */
    private NemKomissioAdat nemKomissioAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nem_komissio02);
        initializeComponent();
        readData();
    }

    private void initializeComponent() {
        textViewValasztottBizonylat = findViewById(R.id.textViewValasztottBizonylat);
        textViewValasztottVevo = findViewById(R.id.textViewValasztottVevo);
        textViewMegjegyzes = findViewById(R.id.textViewMegjegyzes);
        recyclerViewKomissioTetelek = findViewById(R.id.recyclerViewKomissioTetelek);
    }

    private void readData() {
        // The header arrives as a JSON string and Gson rebuilds it, so the JSON field names must
        // match NemKomissioAdat on the sending and receiving screens.
        String nemKomissioAdatString = getIntent().getStringExtra("nemKomissioAdatString");
        Gson gson = new Gson();
        nemKomissioAdat = gson.fromJson(nemKomissioAdatString,NemKomissioAdat.class);

        textViewValasztottBizonylat.setText(nemKomissioAdat.getraktarMozgasBizonylat());
        textViewValasztottVevo.setText(nemKomissioAdat.getPartnerNev());
        textViewMegjegyzes.setText(nemKomissioAdat.getMegjegyzes());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the list reflect changes made on
        // NemKomissio03Activity once the user navigates back.
        nemKomissioTetelekBeolvasasa(nemKomissioAdat.getBizonylatKod());
    }

    private void nemKomissioTetelekBeolvasasa(String bizonylatKod) {
        INemKomissioService service = ServiceGenerator.createService(INemKomissioService.class, this);
        Log.d("Flexo",bizonylatKod);
        Call<List<NemKomissioTetel>> call = service.nemKomissioTetelek(bizonylatKod);
        call.enqueue(new Callback<List<NemKomissioTetel>>() {
            @Override
            public void onResponse(Call<List<NemKomissioTetel>> call, Response<List<NemKomissioTetel>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo","success - TetelekBeolvasasa");
                    // A new adapter and layout manager are installed on every successful load,
                    // replacing the previous list contents entirely.
                    NemKomissioTetelAdapter adapter = new NemKomissioTetelAdapter(NemKomissio02Activity.this, response.body());
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKomissioTetelek.setLayoutManager(mLayoutManager);
                    recyclerViewKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
                    // onResume can run this many times. Without the count check, each reload would
                    // add one more divider decoration and the lines would stack.
                    if (recyclerViewKomissioTetelek.getItemDecorationCount() == 0) {
                        recyclerViewKomissioTetelek.addItemDecoration(new DividerItemDecoration(NemKomissio02Activity.this,DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissioTetelek.setAdapter(adapter);
                } else {
                    // An unsuccessful status is only logged, and any list already shown stays on
                    // screen.
                    Log.e("Flexo", "error1: " + bizonylatKod);
                    Log.e("Flexo", response.message());
                }
                // Called after both successful and unsuccessful responses, but not from onFailure.
                hideVirtualKeyboard();
            }
            @Override
            public void onFailure(Call<List<NemKomissioTetel>> call, Throwable t) {
                Log.e("Flexo", "error2");
                Toast.makeText(getApplicationContext(), "Hiba történt!", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Serialises the selected item and the header again so that NemKomissio03Activity can rebuild
     * both with Gson. The header goes under the same key this screen read it from.
     */
    public void nextActivity(NemKomissioTetel nemKomissioTetel) {
        Gson gson = new Gson();
        String nemKomissioTetelString = gson.toJson(nemKomissioTetel);
        String nemKomissioAdatString = gson.toJson(nemKomissioAdat);

        Intent intent = new Intent(this, NemKomissio03Activity.class);
        intent.putExtra( "nemKomissioTetelString", nemKomissioTetelString );
        intent.putExtra( "nemKomissioAdatString", nemKomissioAdatString );
        startActivity(intent);
    }
}
