/*
 * Lists the partners that have pending commissions for the warehouse codes in AppSettings, loaded
 * again on every resume through IBevetService.fuggoKomissioPartner into a
 * BevetKomissioBeszallitoAdapter. onCreate replaces the back behaviour: instead of closing this
 * screen, back starts MainActivity. nextActivity sends the chosen FuggoKomissioPartnerAdat as JSON
 * to Bevet02Activity.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BevetKomissioBeszallitoAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bevet01Activity extends BaseActivity {
    private RecyclerView recyclerViewKomissiokPartnerek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet01);
        initializeComponent();
        // Inside the anonymous callback, this refers to the callback, so the activity is kept in a
        // local variable to serve as the Intent context.
        Bevet01Activity activity = this;
        // Passing true enables the callback at once. Registering it with this activity as
        // lifecycle owner makes it active only while the activity is started, and removes it on
        // destroy. Because BaseActivity routes the up arrow through onBackPressed, the arrow also
        // ends up here. The callback starts MainActivity and does not call finish.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent mainActivity = new Intent(activity, MainActivity.class);
                startActivity(mainActivity);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void initializeComponent() {
        recyclerViewKomissiokPartnerek = findViewById(R.id.recyclerViewKomissiokPartnerek);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the list each time the user returns from Bevet02Activity
        // or another screen.
        readFuggoKomissioPartner();
    }

    private void readFuggoKomissioPartner() {
        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);
        Call<List<FuggoKomissioPartnerAdat>> call = service.fuggoKomissioPartner(AppSettings.getRaktarkodok(this));
        // The call is asynchronous. Retrofit on Android runs onResponse on the main thread, which
        // is why the RecyclerView is touched directly there.
        call.enqueue(new Callback<List<FuggoKomissioPartnerAdat>>() {
            @Override
            public void onResponse(Call<List<FuggoKomissioPartnerAdat>> call, Response<List<FuggoKomissioPartnerAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");
                    BevetKomissioBeszallitoAdapter adapter = new BevetKomissioBeszallitoAdapter(Bevet01Activity.this, response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKomissiokPartnerek.setLayoutManager(layoutManager);
                    recyclerViewKomissiokPartnerek.setItemAnimator(new DefaultItemAnimator());
                    // Without this check, every resume would add one more divider decoration to
                    // the same RecyclerView.
                    if (recyclerViewKomissiokPartnerek.getItemDecorationCount() == 0) {
                        recyclerViewKomissiokPartnerek.addItemDecoration(new DividerItemDecoration(Bevet01Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissiokPartnerek.setAdapter(adapter);
                } else {
                    // A failed status only logs. Any list shown earlier stays on screen unchanged.
                    Log.e("Flexo", "error");
                }
            }
            @Override
            public void onFailure(Call<List<FuggoKomissioPartnerAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * The partner record is passed as a JSON string under "fuggoKomissioPartnerAdatString". The
     * receiving screen has to read that key and parse it into the same model class.
     */
    public void nextActivity(FuggoKomissioPartnerAdat fuggoKomissioPartner) {
        String komissioPartnerString = new Gson().toJson(fuggoKomissioPartner);
        Intent nextActivity = new Intent(this, Bevet02Activity.class);
        nextActivity.putExtra("fuggoKomissioPartnerAdatString", komissioPartnerString);
        startActivity(nextActivity);
    }
}
