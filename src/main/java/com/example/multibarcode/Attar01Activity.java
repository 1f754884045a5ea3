/*
 * Shows the items waiting to be moved between shelves and hands the chosen one to the next screen.
 * Each time the screen comes to the foreground, readAtrakasAdat asks IPolcService.atrakasLista for
 * the list that belongs to the warehouse codes in AppSettings. On a successful response it puts an
 * AtrakasAdatAdapter on the RecyclerView. Errors are only logged. nextActivity turns one
 * AtrakasAdat into JSON and starts Attar02Activity with it.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.AtrakasAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IPolcService;
import com.example.multibarcode.model.AtrakasAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Attar01Activity extends BaseActivity {
    private RecyclerView recyclerViewAttarAdatok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attar01);
        initializeComponent();
    }

    private void initializeComponent() {
        recyclerViewAttarAdatok = findViewById(R.id.recyclerViewAttarAdatok);
    }

    /**
     * Loading here rather than in onCreate means the list is fetched again each time the user
     * comes back to this screen, for example after finishing Attar02Activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        readAtrakasAdat();
    }

    private void readAtrakasAdat() {
        IPolcService service = ServiceGenerator.createService(IPolcService.class, this);
        Call<List<AtrakasAdat>> call = service.atrakasLista(AppSettings.getRaktarkodok(this));
        // enqueue returns at once. Retrofit on Android delivers the callback on the main thread,
        // so the RecyclerView can be changed directly inside onResponse.
        call.enqueue(new Callback<List<AtrakasAdat>>() {
            @Override
            public void onResponse(Call<List<AtrakasAdat>> call, Response<List<AtrakasAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");
                    AtrakasAdatAdapter adapter = new AtrakasAdatAdapter(Attar01Activity.this, response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewAttarAdatok.setLayoutManager(layoutManager);
                    recyclerViewAttarAdatok.setItemAnimator(new DefaultItemAnimator());
                    // readAtrakasAdat runs on every resume. Without this count check, each reload
                    // would add another divider on top of the ones already drawn.
                    if (recyclerViewAttarAdatok.getItemDecorationCount() == 0) {
                        recyclerViewAttarAdatok.addItemDecoration(new DividerItemDecoration(Attar01Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewAttarAdatok.setAdapter(adapter);
                } else {
                    // A non-success status leaves whatever adapter was set before in place and
                    // shows the user nothing.
                    Log.e("Flexo", "error");
                }
            }

            @Override
            public void onFailure(Call<List<AtrakasAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * Gson round trip: Attar02Activity reads the same "atrakasAdatString" extra and rebuilds an
     * AtrakasAdat from it with gson.fromJson.
     */
    public void nextActivity(AtrakasAdat atrakasAdat) {
        String atrakasAdatString = new Gson().toJson(atrakasAdat);
        Intent nextActivity = new Intent(this, Attar02Activity.class);
        nextActivity.putExtra("atrakasAdatString", atrakasAdatString);
        startActivity(nextActivity);
    }
}
