/*
 * Lets the user pick one of several pending commission items that matched a scanned barcode. The
 * supplier and the list of items arrive as JSON extras in onCreate. Each resume builds a new
 * BevetKomissioVonalkodTetelvalasztoAdapter over that list and attaches it to the RecyclerView.
 * nextActivity sends the supplier and the chosen item on to BevetVkod02Activity, while Back opens
 * Bevet02Activity with the supplier only.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BevetKomissioVonalkodTetelvalasztoAdapter;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BevetVkod03Activity extends BaseActivity {

    private TextView textViewValasztottBeszallito;
    private TextView textViewVonalkod;
    private RecyclerView recyclerViewFuggoBevetKomissioTetelek;

    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;
    /**
     * Filled once in onCreate and handed to a new adapter on every resume.
     */
    private List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelekVonalkod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet_vkod03);

        BevetVkod03Activity activity = this;

        // Back is replaced by opening Bevet02Activity with the supplier as JSON, like the Back
        // handler of BevetVkod02Activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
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

        // Views are looked up before the extras are read, since the supplier name and barcode text
        // are written into them.
        initializeComponent();

        Gson gson = new Gson();

        Intent intent = getIntent();

        fuggoKomissioPartnerAdat = gson.fromJson(intent.getStringExtra("fuggoKomissioPartnerAdatString"), FuggoKomissioPartnerAdat.class);

        textViewValasztottBeszallito.setText(fuggoKomissioPartnerAdat.getPartnerNev());

        textViewVonalkod.setText(intent.getStringExtra("VonalkodString"));

        // The TypeToken keeps the element type, which a plain List.class would lose to erasure, so
        // Gson builds FuggoKomissioTetelVonalkod objects rather than maps.
        fuggoKomissioTetelekVonalkod = gson.fromJson(intent.getStringExtra("fuggoKomissioTetelekVonalkodString"), new TypeToken<List<FuggoKomissioTetelVonalkod>>(){}.getType());
    }

    private void initializeComponent() {

        textViewValasztottBeszallito = findViewById(R.id.textViewValasztottBeszallito);
        textViewVonalkod = findViewById(R.id.textViewVonalkod);
        recyclerViewFuggoBevetKomissioTetelek = findViewById(R.id.recyclerViewFuggoBevetKomissioTetelek);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A new adapter over the same list is made on each resume, so the shown rows always come
        // from the list read in onCreate.
        BevetKomissioVonalkodTetelvalasztoAdapter bevetKomissioTetelvalasztoAdapter = new BevetKomissioVonalkodTetelvalasztoAdapter(this, fuggoKomissioTetelekVonalkod);

        // Setting the layout manager, animator and adapter again on each resume replaces the old
        // ones, unlike item decorations, which would pile up without the guard below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerViewFuggoBevetKomissioTetelek.setLayoutManager(linearLayoutManager);
        recyclerViewFuggoBevetKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
        // Only one divider, even when the activity is resumed again
        if (recyclerViewFuggoBevetKomissioTetelek.getItemDecorationCount() == 0) {
            recyclerViewFuggoBevetKomissioTetelek.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        recyclerViewFuggoBevetKomissioTetelek.setAdapter(bevetKomissioTetelvalasztoAdapter);
    }

    /**
     * Sends the supplier and the single chosen item under the keys that
     * BevetVkod02Activity.readData reads; it is public so code outside this class can call it with
     * the picked row.
     */
    public void nextActivity(FuggoKomissioTetelVonalkod selectedFuggoKomissioTetelVonalkod) {

        Gson gson = new Gson();

        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioTetelVonalkodString = gson.toJson(selectedFuggoKomissioTetelVonalkod);

        Intent intent = new Intent(this, BevetVkod02Activity.class);
        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioTetelVonalkodString", fuggoKomissioTetelVonalkodString);

        startActivity(intent);
    }
}
