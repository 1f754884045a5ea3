/*
 * Shows the pending documents of one supplier and turns a scanned barcode into a jump to the
 * matching item screen. onCreate parses the supplier from a JSON extra into
 * fuggoKomissioPartnerAdat. Every later request and every outgoing intent reuses that object, so
 * it must be set before onResume runs. onResume reloads the document list each time the screen is
 * shown. A scan ending in a newline goes through handleBarcode, which opens BevetVkod02Activity
 * for exactly one matching item and BevetVkod03Activity otherwise, while nextActivity opens
 * BevetBiz01Activity for a chosen document.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BevetKomissioBeszallitoBizonylataiAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.model.FuggoKomissioAdat;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bevet02Activity extends BaseActivity {
    /**
     * Last scanned code without its trailing newline; it is kept as a field because
     * startBevetVkod03 forwards it, while the single-item path does not.
     */
    String barcode;
    private TextView textViewValasztottBeszallito;
    private EditText editTextBarcode;
    private RecyclerView recyclerViewFuggoBevetKomissiok;

    /**
     * Parsed once in onCreate from the incoming extra and never replaced; it is serialized back to
     * JSON for each activity this screen starts.
     */
    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet02);

        Bevet02Activity activity = this;
        // Enabled from the start, so it replaces the default back behaviour: instead of finishing,
        // this screen opens a new Bevet01Activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(activity, Bevet01Activity.class);
                startActivity(intent);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Views must be looked up before the extra is parsed, because the partner name is written
        // into textViewValasztottBeszallito right after.
        initializeComponent();

        // The key must match the one callers put, such as the back handler of BevetBiz01Activity.
        String fuggoKomissioPartnerAdatString = this.getIntent().getStringExtra("fuggoKomissioPartnerAdatString");
        fuggoKomissioPartnerAdat = new Gson().fromJson(fuggoKomissioPartnerAdatString, FuggoKomissioPartnerAdat.class);
        textViewValasztottBeszallito.setText(fuggoKomissioPartnerAdat.getPartnerNev());

        // Focus goes to the barcode field so scanner input lands there without a tap, while the
        // soft keyboard stays hidden.
        editTextBarcode.requestFocus();

        hideVirtualKeyboard();
    }

    private void initializeComponent() {
        textViewValasztottBeszallito = findViewById(R.id.textViewValasztottBeszallito);
        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field in handleBarcode fires this watcher again with empty text;
                // this return keeps that from reaching charAt(-1).
                if (editable.length() == 0) {
                    return;
                }

                // Input counts as finished only when its last character is a newline: typing
                // "12345" does nothing, then "12345\n" yields barcode "12345".
                if (editable.charAt(editable.length() - 1) == '\n') {
                    barcode = editable.subSequence(0, editable.length() - 1).toString();
                    handleBarcode(barcode);
                }
            }
        });
        recyclerViewFuggoBevetKomissiok = findViewById(R.id.recyclerViewFuggoBevetKomissiok);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is requested again after the screens
        // started from here.
        fuggoKomissiokBeolvasasa(fuggoKomissioPartnerAdat);
        clearMessage();
        editTextBarcode.requestFocus();
        hideVirtualKeyboard();
    }

    private void handleBarcode(String barcode) {
        // Disabling the field blocks a second scan while this request is pending; every callback
        // branch enables it again.
        editTextBarcode.setEnabled(false);
        editTextBarcode.setText("");

        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);

        // The server receives the supplier code and the warehouse codes from AppSettings together
        // with the barcode.
        Call<List<FuggoKomissioTetelVonalkod>> call = service.fuggoKomissioTetelekVonalkod(
                fuggoKomissioPartnerAdat.getBeszallitoKod(),
                barcode,
                AppSettings.getRaktarkodok(this)
        );

        call.enqueue(new Callback<List<FuggoKomissioTetelVonalkod>>() {
            @Override
            public void onResponse(Call<List<FuggoKomissioTetelVonalkod>> call, Response<List<FuggoKomissioTetelVonalkod>> response) {
                if (response.isSuccessful()) {
                    showMessage("Sikeres beolvasás!");

                    List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelVonalkodList = response.body();
                    // Exactly one match goes straight to BevetVkod02Activity; any other count, an
                    // empty list included, goes to BevetVkod03Activity with the whole list.
                    if (fuggoKomissioTetelVonalkodList.size() == 1) {
                        startBevetVkod02(fuggoKomissioTetelVonalkodList.get(0));
                    }
                    else {
                        startBevetVkod03(fuggoKomissioTetelVonalkodList);
                    }
                }
                else {
                    showMessage("Nincs ilyen termék!");
                    editTextBarcode.setText("");
                    editTextBarcode.setEnabled(true);
                    editTextBarcode.requestFocus();
                }
                editTextBarcode.setEnabled(true);
            }

            @Override
            public void onFailure(Call<List<FuggoKomissioTetelVonalkod>> call, Throwable t) {
                showMessage("Hiba történt!");
                editTextBarcode.setEnabled(true);
            }
        });
    }

    /**
     * Fetches the supplier's pending documents and builds a new adapter on success; a non-success
     * response or a failure is only logged, leaving the previous list on screen.
     */
    private void fuggoKomissiokBeolvasasa(FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat) {
        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);

        Call<List<FuggoKomissioAdat>> call =
                service.fuggoKomissiok(
                        fuggoKomissioPartnerAdat.getBeszallitoKod(),
                        AppSettings.getRaktarkodok(this)
                );

        Bevet02Activity activity = this;

        call.enqueue(new Callback<List<FuggoKomissioAdat>>() {
            @Override
            public void onResponse(Call<List<FuggoKomissioAdat>> call, Response<List<FuggoKomissioAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");

                    BevetKomissioBeszallitoBizonylataiAdapter bevetKomissioBeszallitoBizonylataiAdapter = new BevetKomissioBeszallitoBizonylataiAdapter(activity, response.body());

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

                    recyclerViewFuggoBevetKomissiok.setLayoutManager(linearLayoutManager);
                    recyclerViewFuggoBevetKomissiok.setItemAnimator(new DefaultItemAnimator());
                    // This loader runs on every onResume; without the count check each reload
                    // would stack another divider under every row.
                    if (recyclerViewFuggoBevetKomissiok.getItemDecorationCount() == 0) {
                        recyclerViewFuggoBevetKomissiok.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewFuggoBevetKomissiok.setAdapter(bevetKomissioBeszallitoBizonylataiAdapter);

                    hideVirtualKeyboard();
                }
                else {
                    Log.e("Flexo", "error");
                }
            }

            @Override
            public void onFailure(Call<List<FuggoKomissioAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
            }
        });
    }

    /**
     * Passes the partner and the single matched item as JSON extras; BevetVkod02Activity must read
     * the same key names.
     */
    private void startBevetVkod02(FuggoKomissioTetelVonalkod fuggoKomissioTetelVonalkod) {
        Gson gson = new Gson();
        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioTetelVonalkodString = gson.toJson(fuggoKomissioTetelVonalkod);
        Intent intent = new Intent(this, BevetVkod02Activity.class);
        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioTetelVonalkodString", fuggoKomissioTetelVonalkodString);

        startActivity(intent);
    }

    /**
     * Works like startBevetVkod02, but serializes the list as a JSON array and also passes the
     * barcode field under its own key.
     */
    private void startBevetVkod03(List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelVonalkodList) {
        Gson gson = new Gson();
        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioTetelekVonalkodString = gson.toJson(fuggoKomissioTetelVonalkodList);
        Intent intent = new Intent(this, BevetVkod03Activity.class);
        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioTetelekVonalkodString", fuggoKomissioTetelekVonalkodString);
        intent.putExtra("VonalkodString", barcode);

        startActivity(intent);
    }

    /**
     * Public entry that opens BevetBiz01Activity for one document, passing the partner and the
     * document under the keys that activity reads in onCreate.
     */
    public void nextActivity(FuggoKomissioAdat fuggoKomissioAdat) {
        Gson gson = new Gson();
        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioAdatString = gson.toJson(fuggoKomissioAdat);
        Intent intent = new Intent(this, BevetBiz01Activity.class);

        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioAdatString", fuggoKomissioAdatString);
        startActivity(intent);
    }
}
