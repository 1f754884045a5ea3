/*
 * Free-text item search screen. The incoming intent may carry a mode flag and a partner code, and
 * on start the item groups are loaded into a spinner whose selection sets feltetelCsoport, where
 * "0" means no group filter. searchData sends name, article number, group, partner code and a
 * fixed "1" to the item search service and lists the results through SzovegesKeresesTetelAdapter.
 * nextActivity then either returns the chosen item as JSON to the caller or opens its data sheet,
 * depending on the mode flag.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.SzovegesKeresesTetelAdapter;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.CsoportAdat;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SzovegesKeresesActivity extends BaseActivity {

    // === globális változók ===
    private String feltetelCsoport, KapottPartnerKod;
    private String LeltarbolKereses;

    // screen items
    private TableLayout tableLayoutConditions;
    private EditText editTextTetelNev, editTextCikkszam;
    private Spinner spinnerCsoport;
    private Button buttonShowPanel, buttonSearch;
    private RecyclerView recyclerViewSzovegesKeresesAdatok;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szoveges_kereses);

        // a spinner első sora legyen az az alapértékzetes kijelző törzsadatcsoport
        feltetelCsoport = "0";

        Intent incomingIntent = getIntent();
        // Only the exact string "1" selects return-to-caller mode in nextActivity; null or any
        // other value opens the data sheet instead.
        LeltarbolKereses = incomingIntent.getStringExtra("LeltarbolKereses");	// 1=IGEN, 0=NEM
        KapottPartnerKod = incomingIntent.getStringExtra("kapott_partner_kod");

        // Normalised to an empty string so the search request never carries a null partner code.
        if (KapottPartnerKod == null) {
            KapottPartnerKod = "";
        }


        Log.e("Flexo", "LeltarbolKereses: " + LeltarbolKereses + "; KapottPartnerKod: " + KapottPartnerKod );

        initializeComponent();

        // a csoportadatok beolvasása
        readGroupData();

    }

    private void initializeComponent() {

        // find screen components
        tableLayoutConditions = findViewById(R.id.tableLayoutConditions);
        editTextTetelNev = findViewById(R.id.editTextTetelNev);
        editTextCikkszam = findViewById(R.id.editTextCikkszam);
        spinnerCsoport = findViewById(R.id.spinnerCsoport);
        spinnerCsoport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,	int position, long id) {
                // ezzel állítom be a csoport kod értékét
                CsoportAdat adat = (CsoportAdat)parentView.getItemAtPosition(position);
                // A group whose tipus is "1" is treated as the no-filter entry and maps to "0",
                // the same value searchData reads as no group chosen.
                if ( "1".equals(adat.getTipus()) ) {
                    feltetelCsoport = "0";
                } else {
                    feltetelCsoport = adat.getKod();
                }
            }
            // nem választottam semmit
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                feltetelCsoport = "0";
            }
        });
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(ProgressBar.GONE);

        buttonShowPanel = findViewById(R.id.buttonShowPanel);
        buttonShowPanel.setOnClickListener(v -> {
			// Shows or hides the conditions panel; searchData also hides it after each accepted
			// search.
			if ( tableLayoutConditions.getVisibility() == View.VISIBLE ) {
				tableLayoutConditions.setVisibility(View.GONE);
			} else {
				tableLayoutConditions.setVisibility(View.VISIBLE);
			}
        });
        buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(SzovegesKeresesActivity.this::searchData);

		recyclerViewSzovegesKeresesAdatok = findViewById(R.id.recyclerViewSzovegesKeresesAdatok);

    }

	// a csoportadatok betöltése
	private void readGroupData() {
		ITetelService requestInterface = ServiceGenerator.createService(ITetelService.class, this);
		Call<List<CsoportAdat>> call = requestInterface.csoportLista();

		call.enqueue(new Callback<List<CsoportAdat>>() {

			@Override
			public void onResponse(Call<List<CsoportAdat>> call, Response<List<CsoportAdat>> response) {
				if (response.isSuccessful()) {
					List<CsoportAdat> data = response.body();
					// The rows are copied into an ArrayList and given to a standard spinner
					// adapter, which shows each CsoportAdat through its toString.
					List<CsoportAdat> dataList = new ArrayList<CsoportAdat>(data);

					ArrayAdapter<CsoportAdat> adapter = new ArrayAdapter<CsoportAdat>(SzovegesKeresesActivity.this, android.R.layout.simple_spinner_item, dataList);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerCsoport.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(Call<List<CsoportAdat>> call, Throwable t) {
				// On a network failure the spinner keeps no adapter, so only the name and
				// article-number conditions can satisfy the search check.
				Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

		// a spinner első sora alapértelmezés szerint
		feltetelCsoport = "0";
	}

	// a táblázatkitöltő metódus
	private void searchData(View view) {

		hideVirtualKeyboard();
		String tetelNev = editTextTetelNev.getText().toString();
		String cikkszam = editTextCikkszam.getText().toString();

		// At least one condition is needed: a name or article number of 3 or more characters, or a
		// group other than "0". Example: name "ab", article "", group "0" is rejected; name "abc"
		// with the same other values proceeds.
		if ( tetelNev.length() < 3 && cikkszam.length() < 3 && feltetelCsoport.equals("0") ) {
			showMessage("Nincs elegendő feltétel megadva!");
			return;
		}

		progressBar.setVisibility(ProgressBar.VISIBLE);
		clearMessage();
		ITetelService requestInterface = ServiceGenerator.createService(ITetelService.class, this);
		Call<List<TetelAdat>> call = requestInterface.tetelKeres(tetelNev, cikkszam, feltetelCsoport, KapottPartnerKod, "1" );

		call.enqueue(new Callback<List<TetelAdat>>() {
			@Override
			public void onResponse(Call<List<TetelAdat>> call, Response<List<TetelAdat>> response) {

				// A new adapter is built for every successful response, replacing the previous
				// result list.
				if (response.isSuccessful()) {

					progressBar.setVisibility(ProgressBar.GONE);
					hideMessage();

					SzovegesKeresesTetelAdapter adapter = new SzovegesKeresesTetelAdapter(SzovegesKeresesActivity.this, response.body());

					LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
					recyclerViewSzovegesKeresesAdatok.setLayoutManager(llm);
					recyclerViewSzovegesKeresesAdatok.setItemAnimator(new DefaultItemAnimator());
					// Without this check each repeated search would stack one more divider
					// decoration on the list.
					if (recyclerViewSzovegesKeresesAdatok.getItemDecorationCount() == 0) {
						recyclerViewSzovegesKeresesAdatok.addItemDecoration(new DividerItemDecoration(SzovegesKeresesActivity.this, DividerItemDecoration.VERTICAL));
					}
					recyclerViewSzovegesKeresesAdatok.setAdapter(adapter);
				} else {
					progressBar.setVisibility(ProgressBar.GONE);
					// Any non-2xx status is shown as no match, and the old results are removed.
					showMessage("Nincs találat!");
					recyclerViewSzovegesKeresesAdatok.setAdapter(null);
				}
			}

			@Override
			public void onFailure(Call<List<TetelAdat>> call, Throwable t) {
				progressBar.setVisibility(ProgressBar.GONE);
				recyclerViewSzovegesKeresesAdatok.setAdapter(null);
				showMessage("Hiba történt!");
			}

		});
		// a feltételpanel elrejtődik
		tableLayoutConditions.setVisibility(View.GONE);
	}

	/**
	 * Public so a selected result can be acted on from outside this class; the mode flag read in
	 * onCreate decides the path.
	 */
	public void nextActivity(TetelAdat tetelAdat) {
		Log.d("Flexo", "tetelAdat: " + tetelAdat.getKod() + ", " + tetelAdat.getCikkszam() );
		if ( "1".equals(LeltarbolKereses) ) {
			String tetelAdatString = new Gson().toJson(tetelAdat);
			Intent returnIntent = new Intent();
			returnIntent.putExtra("LeltarbolKeresesTetelAdatString", tetelAdatString);
			// The caller must check for result code 2 and this extra key, then turn the Gson JSON
			// back into a TetelAdat.
			setResult(2, returnIntent);
			finish();
		} else {
			Intent intent = new Intent(SzovegesKeresesActivity.this, TetelAdatlapActivity.class);
			// Only the item code is passed to the data sheet, which has to load the rest itself.
			intent.putExtra("tetel_kodString", tetelAdat.getKod() );
			startActivity(intent);
		}
	}

}
