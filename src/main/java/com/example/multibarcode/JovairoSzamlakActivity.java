/*
 * Lists credit-invoice documents for the configured warehouse codes and opens the next step for
 * the selected one. The list is fetched again on every onResume. Each successful reply replaces
 * the layout manager and adapter with new instances built from the response. nextActivity is
 * public and takes a record, so a list item can hand its record back; it passes the record on as
 * JSON.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.JovairoSzamlakAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IJovairoSzamlakService;
import com.example.multibarcode.model.JovairoSzamlakAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JovairoSzamlakActivity
        extends BaseActivity {

    /**
     * UI variables
     */
    private RecyclerView
            recyclerViewJovairoSzamlak;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jovairo_szamlak);

        initializeComponent();
    }


    private void initializeComponent() {
        recyclerViewJovairoSzamlak = findViewById(R.id.recyclerViewJovairoSzamlak);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume, not onCreate, refreshes the list whenever the user returns from a
        // later step.
        readJovairoSzamlak();
    }


    /**
     * Beolvassa a jóváíró számla bizonylatokat
     */
    private void readJovairoSzamlak() {
        IJovairoSzamlakService _jovairoSzamlakService =
                ServiceGenerator.createService(IJovairoSzamlakService.class, this);

        Call<List<JovairoSzamlakAdat>> _call =
                _jovairoSzamlakService.jovairoSzamlaBizonylatok(AppSettings.getRaktarkodok(this));

        _call.enqueue(new Callback<List<JovairoSzamlakAdat>>() {
            @Override
            public void onResponse(Call<List<JovairoSzamlakAdat>> call, Response<List<JovairoSzamlakAdat>> response) {
                // Siker
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    // Lista feltöltése
                    JovairoSzamlakAdatAdapter _jovairoSzamlakAdatAdapter =
                            new JovairoSzamlakAdatAdapter(
                                    JovairoSzamlakActivity.this,
                                    response.body()
                            );

                    LinearLayoutManager _linearLayoutManager =
                            new LinearLayoutManager(getApplicationContext());

                    recyclerViewJovairoSzamlak.setLayoutManager(_linearLayoutManager);
                    recyclerViewJovairoSzamlak.setItemAnimator(new DefaultItemAnimator());
                    // Because this code runs on every resume, the count check keeps the divider
                    // decoration from being added again each time.
                    if (recyclerViewJovairoSzamlak.getItemDecorationCount() == 0) {
                        recyclerViewJovairoSzamlak.addItemDecoration(new DividerItemDecoration(JovairoSzamlakActivity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewJovairoSzamlak.setAdapter(_jovairoSzamlakAdatAdapter);
                } else {
                    Log.e("Flexo", "error");
                }
            }

            @Override
            public void onFailure(Call<List<JovairoSzamlakAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    public void nextActivity(JovairoSzamlakAdat pJovairoSzamlakAdat) {
        Gson _gson = new Gson();
        // The record travels as a Gson JSON string, and the next screen must read it back under
        // the same extra key.
        String _jovairoSzamlakAdatString =
                _gson.toJson(pJovairoSzamlakAdat);

        Intent _nextActivity =
                new Intent(JovairoSzamlakActivity.this,
                        JovairoSzamlak02Activity.class);

        _nextActivity.putExtra("jovairoSzamlakAdatString", _jovairoSzamlakAdatString);

        startActivity(_nextActivity);
    }
}
