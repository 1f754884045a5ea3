/*
 * Shows the documents the server returns for the warehouse codes stored in AppSettings, and hands
 * a chosen document to the next screen. Each time the screen resumes, readNemKomissiok asks the
 * web service for the list asynchronously, using a service from ServiceGenerator. On success it
 * builds a new adapter for the RecyclerView; on an error or a network failure it only writes a log
 * entry. nextActivity turns a document into a JSON string with Gson and starts
 * NemKomissio02Activity with that string as an extra.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.NemKomissioAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.INemKomissioService;
import com.example.multibarcode.model.NemKomissioAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NemKomissioActivity extends BaseActivity {

    private RecyclerView recyclerViewNemKomissiok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nem_komissio);

        initializeComponent();
    }

    private void initializeComponent() {
        recyclerViewNemKomissiok = findViewById(R.id.recyclerViewNemKomissiok);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fetch runs in onResume rather than onCreate, so the list is reloaded each time the
        // screen comes back to the foreground, for example after returning from the detail screen.
        readNemKomissiok();
    }

    private void readNemKomissiok() {
        INemKomissioService service = ServiceGenerator.createService(INemKomissioService.class, this);
        Call<List<NemKomissioAdat>> call = service.nemKomissioBizonylatok(AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<List<NemKomissioAdat>>() {
            @Override
            public void onResponse(Call<List<NemKomissioAdat>> call, Response<List<NemKomissioAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    // A new adapter is built from every successful response instead of updating
                    // the old one, so the list always shows the latest server result.
                    NemKomissioAdatAdapter adapter = new NemKomissioAdatAdapter(NemKomissioActivity.this, response.body());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewNemKomissiok.setLayoutManager(layoutManager);
                    recyclerViewNemKomissiok.setItemAnimator(new DefaultItemAnimator());
                    // Every reload runs this block again, and addItemDecoration would add one more
                    // divider on each refresh, so the divider is added only when none exists yet.
                    if (recyclerViewNemKomissiok.getItemDecorationCount() == 0) {
                        recyclerViewNemKomissiok.addItemDecoration(new DividerItemDecoration(NemKomissioActivity.this, DividerItemDecoration.VERTICAL));
                    }

                    recyclerViewNemKomissiok.setAdapter(adapter);

                } else {
                    // After an HTTP error the earlier adapter, if there is one, stays in place, so
                    // the screen keeps showing the previous list.
                    Log.e("Flexo", "error");
                }
            }

            @Override
            public void onFailure(Call<List<NemKomissioAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });

    }

    public void nextActivity(NemKomissioAdat nemKomissioAdat) {
        // szerializalas JSON _string-gé
        Gson gson = new Gson();
        String nemKomissioAdatString = gson.toJson(nemKomissioAdat);

        Intent i = new Intent(this, NemKomissio02Activity.class);
        // The receiving activity has to read the JSON under exactly this key,
        // "nemKomissioAdatString".
        i.putExtra("nemKomissioAdatString", nemKomissioAdatString);
        startActivity(i);
    }
}
