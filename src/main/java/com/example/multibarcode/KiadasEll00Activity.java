/*
 * Lists KiadasKomissioEllSzallitasmodAdat entries from the server and opens KiadasEll01Activity
 * for the one chosen. On every resume it sends the warehouse codes and the user from AppSettings
 * and puts the returned list into a RecyclerView. An HTTP error or a failed request is only
 * logged, and the list shown before stays in place. nextActivity serializes the chosen entry to
 * JSON and passes it on as an intent extra.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.KiadasKomissioEllSzallitasmodAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IKiadasEllService;
import com.example.multibarcode.model.KiadasKomissioEllSzallitasmodAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasEll00Activity extends BaseActivity {

    private RecyclerView recyclerViewSzallitasmod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas_ell00);

        initializeComponent();
    }

    private void initializeComponent() {
        recyclerViewSzallitasmod = findViewById(R.id.recyclerViewSzallitasmod);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on resume rather than in onCreate refreshes the list each time the screen
        // returns to the front.
        readKiadasEllKomissiok();
    }

    private void readKiadasEllKomissiok () {
        IKiadasEllService apiService =
                ServiceGenerator.createService(IKiadasEllService.class, KiadasEll00Activity.this);

        // Call an API method
        Call<List<KiadasKomissioEllSzallitasmodAdat>> kiadasKomissioEllSzallitasmodAdatListCall =
                apiService.kiadasKomissioEllSzallitasmod(AppSettings.getRaktarkodok(this), AppSettings.getFelhasznalo(this));

        kiadasKomissioEllSzallitasmodAdatListCall.enqueue(new Callback<List<KiadasKomissioEllSzallitasmodAdat>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioEllSzallitasmodAdat>> call, Response<List<KiadasKomissioEllSzallitasmodAdat>> response) {

                if(response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    // Each successful load builds a new adapter that replaces the whole list; it
                    // receives this activity together with the returned entries.
                    KiadasKomissioEllSzallitasmodAdatAdapter adapter =
                            new KiadasKomissioEllSzallitasmodAdatAdapter(KiadasEll00Activity.this, response.body());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewSzallitasmod.setLayoutManager(layoutManager);
                    recyclerViewSzallitasmod.setItemAnimator(new DefaultItemAnimator());
                    // The load repeats on every resume, so this check keeps dividers from being
                    // added again each time.
                    if (recyclerViewSzallitasmod.getItemDecorationCount() == 0) {
                        recyclerViewSzallitasmod.addItemDecoration(
                            new DividerItemDecoration(KiadasEll00Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewSzallitasmod.setAdapter(adapter);


                } else {
                    // Nothing is shown to the user here or in onFailure; only the log records the
                    // problem.
                    Log.e("Flexo", "error");
                    Log.e("Flexo", response.message());
                }
            }

            @Override
            public void onFailure(final Call<List<KiadasKomissioEllSzallitasmodAdat>> call, final Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }


    /**
     * The extra key begins with an upper-case K, unlike the keys the Kiadas screens use, and
     * KiadasEll01Activity has to read it with exactly this spelling.
     */
    public void nextActivity(KiadasKomissioEllSzallitasmodAdat kiadasKomissioEllSzallitasmodAdat) {
        Gson gson = new Gson();
        String kiadasKomissioEllSzallitasmodAdatString = gson.toJson(kiadasKomissioEllSzallitasmodAdat);

        Intent intent = new Intent(this, KiadasEll01Activity.class);
        intent.putExtra("KiadasKomissioEllSzallitasmodAdatString", kiadasKomissioEllSzallitasmodAdatString);
        startActivity(intent);
    }

}
