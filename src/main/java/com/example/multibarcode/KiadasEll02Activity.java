/*
 * Shows one document's items and lets a scanner pick one by barcode. onCreate decodes the
 * KiadasKomissioEllAdat passed as JSON and fills the header texts, and each onResume reloads the
 * item list for its getBizonylatKod. Scanned text arrives in editTextBarcode, and a trailing
 * newline sends the code to handleBarcode. handleBarcode asks the service for matching items and
 * opens KiadasEll03Activity when exactly one comes back. The barcode field is disabled while a
 * lookup is pending and is re-enabled, focused and keyboard-hidden on every outcome.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.KiadasKomissioEllTetelAdapter;
import com.example.multibarcode.interfaces.IKiadasEllService;
import com.example.multibarcode.model.KiadasKomissioEllAdat;
import com.example.multibarcode.model.KiadasKomissioEllTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiadasEll02Activity extends BaseActivity {

    private TextView textViewValasztottBizonylat;
    private TextView textViewValasztottVevo;
    private TextView textViewMegjegyzes;
    private RecyclerView recyclerViewKomissioTetelek;
    private EditText editTextBarcode;
    /**
     * Decoded once in readData. Both the item reload and the barcode lookup take its
     * getBizonylatKod, so it must be set before onResume.
     */
    private KiadasKomissioEllAdat kiadasKomissioEllAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas_ell02);

        initializeComponent();
        readData();

        // Keeps the barcode field focused so scanned characters are typed into it, while
        // hideVirtualKeyboard keeps the on-screen keyboard away.
        editTextBarcode.requestFocus();
        hideVirtualKeyboard();
    }

    private void initializeComponent() {
        textViewValasztottBizonylat = findViewById(R.id.textViewValasztottBizonylat);
        textViewValasztottVevo = findViewById(R.id.textViewValasztottVevo);
        textViewMegjegyzes = findViewById(R.id.textViewMegjegyzes);
        editTextBarcode = findViewById(R.id.editTextBarcode);
        recyclerViewKomissioTetelek=findViewById(R.id.recyclerViewKomissioTetelek);
        // The watcher treats a newline as the end of one scan; the other two callbacks are empty.
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field in handleBarcode fires this watcher again with empty text,
                // and this return stops charAt(-1) from throwing then.
                if (editable.length() == 0) return;

                char chr = editable.charAt(editable.length() - 1);

                // Example: the field holds "ABC123\n", the last char is a newline, so
                // handleBarcode gets "ABC123". Without a newline the text just waits for more
                // characters.
                if (chr == '\n') {
                    String barcode = editable.subSequence(0, editable.length() - 1).toString();
                    handleBarcode(barcode);
                }
            }
        });
    }

    private void readData() {
        Gson gson = new Gson();

        String komissioEllAdatString = getIntent().getStringExtra("komissioEllAdatString");
        kiadasKomissioEllAdat = gson.fromJson(komissioEllAdatString,KiadasKomissioEllAdat.class);

        textViewValasztottBizonylat.setText(kiadasKomissioEllAdat.getRaktarMozgasBizonylat());
        textViewValasztottVevo.setText(kiadasKomissioEllAdat.getPartnerNev());
        textViewMegjegyzes.setText(kiadasKomissioEllAdat.getMegjegyzes());
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Reloads the items on every resume, so after returning from KiadasEll03Activity the list
        // is fetched again.
        kiadasKomissioTetelekBeolvasasa(kiadasKomissioEllAdat.getBizonylatKod());
        clearMessage();

        editTextBarcode.requestFocus();
        hideVirtualKeyboard();
    }

    private void handleBarcode(String barcode) {
        // Disabling the field before the request keeps further scans out until a callback enables
        // it again, and clearing it readies it for the next code.
        editTextBarcode.setEnabled(false);
        editTextBarcode.setText("");
        //api hívás
        IKiadasEllService iKiadasEllService = ServiceGenerator.createService(IKiadasEllService.class,this);
        Log.d("Flexo",kiadasKomissioEllAdat.getBizonylatKod());
        Call<List<KiadasKomissioEllTetel>> call = iKiadasEllService.kiadasKomissioEllVonalkod(kiadasKomissioEllAdat.getBizonylatKod(),barcode);
        call.enqueue(new Callback<List<KiadasKomissioEllTetel>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioEllTetel>> call, Response<List<KiadasKomissioEllTetel>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success - handleBarcode");

                    List<KiadasKomissioEllTetel> kiadasKomissioEllTetelek = response.body();
                    // Exactly one match opens that item; any other count, including zero, shows
                    // the same message and stays here.
                    if (kiadasKomissioEllTetelek.size()==1) {
                        nextActivity(kiadasKomissioEllTetelek.get(0));
                    }else {
                        showMessage("Ez a bizonylaton 2x is van.");
                    }
                    // Each of the three outcomes re-enables, refocuses and hides the keyboard.
                    // Leaving one out would keep the field disabled and block further scans.
                    editTextBarcode.setEnabled(true);
                    editTextBarcode.requestFocus();
                    hideVirtualKeyboard();
                } else {
                    Log.e("Flexo", "error1: BizonylatKod, barcode"+kiadasKomissioEllAdat.getBizonylatKod()+","+barcode);
                    Log.e("Flexo", response.message());
                    // A non-2xx reply is reported as an unknown item.
                    showMessage("Nincs ilyen tétel!");
                    editTextBarcode.setEnabled(true);
                    editTextBarcode.requestFocus();
                    hideVirtualKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioEllTetel>> call, Throwable t) {
                Log.e("Flexo", "error2");
                showMessage("Hiba történt!");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
                hideVirtualKeyboard();
            }
        });

    }

    /**
     * Loads all items of the given document and binds them through KiadasKomissioEllTetelAdapter,
     * replacing any earlier adapter.
     */
    private void kiadasKomissioTetelekBeolvasasa(String bizonylatKod) {
        IKiadasEllService iKiadasEllService=ServiceGenerator.createService(IKiadasEllService.class,this);
        Log.d("Flexo",bizonylatKod);
        Call<List<KiadasKomissioEllTetel>> call = iKiadasEllService.kiadasKomissioEllTetelek(bizonylatKod);

        call.enqueue(new Callback<List<KiadasKomissioEllTetel>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioEllTetel>> call, Response<List<KiadasKomissioEllTetel>> response) {
                if(response.isSuccessful()) {
                    Log.d("Flexo", "success - TetelekBeolvasasa");

                    KiadasKomissioEllTetelAdapter kiadasKomissioEllTetelAdapter = new KiadasKomissioEllTetelAdapter(KiadasEll02Activity.this,response.body());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKomissioTetelek.setLayoutManager(layoutManager);
                    recyclerViewKomissioTetelek.setItemAnimator(new DefaultItemAnimator());
                    // Called on each resume, so the divider is added only once instead of
                    // stacking.
                    if (recyclerViewKomissioTetelek.getItemDecorationCount() == 0) {
                        recyclerViewKomissioTetelek.addItemDecoration(new DividerItemDecoration(KiadasEll02Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewKomissioTetelek.setAdapter(kiadasKomissioEllTetelAdapter);

                } else {
                    Log.e("Flexo", "error1: "+bizonylatKod);
                    Log.e("Flexo", response.message());
                }
                // Runs after both the success and the error branch, but not on onFailure.
                hideVirtualKeyboard();
            }

            @Override
            public void onFailure(Call<List<KiadasKomissioEllTetel>> call, Throwable t) {
                Log.e("Flexo", "error2");
            }
        });
    }

    /**
     * The item goes as JSON under kiadasKomissioEllTetelString, which KiadasEll03Activity decodes
     * in onCreate.
     */
    public void nextActivity(KiadasKomissioEllTetel kiadasKomissioEllTetel) {

        Gson gson = new Gson();
        String kiadasKomissioEllTetelString = gson.toJson(kiadasKomissioEllTetel);

        Intent intent = new Intent(this, KiadasEll03Activity.class);
        intent.putExtra("kiadasKomissioEllTetelString", kiadasKomissioEllTetelString);
        startActivity(intent);
        hideVirtualKeyboard();
    }
}
