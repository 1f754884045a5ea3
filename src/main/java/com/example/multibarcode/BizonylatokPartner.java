/*
 * Searches partners by name and code and returns the chosen partner to the caller as an activity
 * result. The search button sends both text fields through searchData, which shows the progress
 * bar, starts the request and fills the RecyclerView from the reply. The conditions table is
 * toggled by one button and hidden after each search is started. resultReturn puts the chosen
 * partner's code and name into the result Intent and closes the screen.
 */
package com.example.multibarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BizonylatPartnerTetelAdapter;
import com.example.multibarcode.interfaces.IBizonylat;
import com.example.multibarcode.model.BizonylatPartnerAdat;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BizonylatokPartner extends BaseActivity {

    private Button buttonShowPanel, buttonSearch;
    private TableLayout tableLayoutConditions;
    private EditText editTextPartnerNev, editTextPartnerKod;
    private RecyclerView recyclerViewBizonylatPartner;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizonylat_partner);

        initializeComponent();
    }

    private void initializeComponent()
    {
        tableLayoutConditions = findViewById(R.id.tableLayoutConditions);
        editTextPartnerNev = findViewById(R.id.editTextPartnerNev);
        editTextPartnerKod = findViewById(R.id.editTextPartnerKod);
        progressBar = findViewById(R.id.progressBar);
        // Progrssbar elrejtése
        progressBar.setVisibility(View.GONE);

        buttonShowPanel = findViewById(R.id.buttonShowPanel);
        buttonShowPanel.setOnClickListener(v -> {
            // Any state other than VISIBLE, including INVISIBLE, is switched to VISIBLE.
            if (tableLayoutConditions.getVisibility() == View.VISIBLE) {
                tableLayoutConditions.setVisibility(View.GONE);
            } else {
                tableLayoutConditions.setVisibility(View.VISIBLE);
            }
        });

        buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(this::searchData);

        recyclerViewBizonylatPartner = findViewById(R.id.recyclerViewBizonylatPartner);
    }

    private void searchData(View view)
    {
        hideVirtualKeyboard();

        // Both fields are sent exactly as typed, empty strings included, with no trimming or
        // checks here.
        String partnerNev = editTextPartnerNev.getText().toString();
        String partnerKod = editTextPartnerKod.getText().toString();

        // Progressbar megjelenítése a keresés idejére
        progressBar.setVisibility(View.VISIBLE);

        clearMessage();

        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class,this);
        Call<List<BizonylatPartnerAdat>> call = iBizonylat.bizonylatPartner(partnerNev, partnerKod);
        call.enqueue(new Callback<List<BizonylatPartnerAdat>>() {
            @Override
            public void onResponse(@NonNull Call<List<BizonylatPartnerAdat>> call, @NonNull Response<List<BizonylatPartnerAdat>> response) {
                // The progress bar is hidden on every path (success, error reply and failure)
                // because it was shown before the request started.
                if(response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    hideMessage();
                    BizonylatPartnerTetelAdapter bizonylatPartnerTetelAdapter = new BizonylatPartnerTetelAdapter(BizonylatokPartner.this, response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

                    recyclerViewBizonylatPartner.setLayoutManager(layoutManager);
                    recyclerViewBizonylatPartner.setItemAnimator(new DefaultItemAnimator());
                    if (recyclerViewBizonylatPartner.getItemDecorationCount() == 0) {
                        recyclerViewBizonylatPartner.addItemDecoration(new DividerItemDecoration(BizonylatokPartner.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewBizonylatPartner.setAdapter(bizonylatPartnerTetelAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // A non-success reply is treated as no match. Setting the adapter to null
                    // removes the rows left from an earlier search.
                    showMessage("Nincs találat!");
                    recyclerViewBizonylatPartner.setAdapter(null);
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<BizonylatPartnerAdat>> call, @NonNull Throwable t) {
                // A network failure also clears the list, so no earlier results stay on screen
                // next to the error message.
                progressBar.setVisibility(View.GONE);
                recyclerViewBizonylatPartner.setAdapter(null);
                showMessage("Hiba történt!");
            }
        });
        // Feltételek táblájának elrejtése a keresés indítása után
        tableLayoutConditions.setVisibility(View.GONE);
    }

    // Visszadja az értékeket a meghívó formnak
    public void resultReturn(BizonylatPartnerAdat partnerAdat) {
        // The extras keys partnerKod and partnerNev must match the keys read by the caller's
        // result handler. RESULT_OK is the code that handler checks before acting.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("partnerKod", partnerAdat.getPartnerKod());
        resultIntent.putExtra("partnerNev", partnerAdat.getPartnerNev());
        setResult(Activity.RESULT_OK, resultIntent);
        // finish closes this screen and returns control to the launching activity, with the result
        // set just above.
        finish();
    }
}
