/*
 * Gates the settings screen behind a password. On creation it asynchronously fetches user records
 * for the stored warehouse codes and keeps the first record's name, id and password in fields. The
 * save button compares the typed text with that stored password and opens SettingsActivity only on
 * an exact match. The field is cleared and focused both on create and on every resume, so coming
 * back from settings always needs a fresh entry.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IFelhasznalo;
import com.example.multibarcode.model.FelhasznaloiAdat;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsAuth extends BaseActivity {
	
	// === globális változók ===
	
	//adatelérés, egyéb változók
	private FelhasznaloiAdat felhasznaloiAdat;
	/**
	 * These are filled only inside the request callback; until it arrives pass stays null, so any
	 * attempt made before then is rejected.
	 */
	private String nev, userid, pass;

	// screen items
    private EditText editTextJelszo;
	private Button buttonJelszomentese;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_auth);
		
		initializeComponent();

		editTextJelszo.setText("");
		editTextJelszo.requestFocus();

	}

	private void initializeComponent() {

		// az eltárolt adminisztrátori adatok beolvasása
		AdminisztratorAdatBeolvasasa();
		
		editTextJelszo = findViewById(R.id.editTextJelszo);
		// Combining the text class with the password variation masks the typed characters.
		editTextJelszo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		buttonJelszomentese = findViewById(R.id.buttonJelszomentese);
		buttonJelszomentese.setOnClickListener(v -> jelszo_ellenorzes());
	}


	@Override
	protected void onResume() {
		super.onResume();
		editTextJelszo.setText("");
		editTextJelszo.requestFocus();
	}
	
	//Az eltárolt admin adatok beolvasása
	private void AdminisztratorAdatBeolvasasa() {

		IFelhasznalo requestInterface = 
				ServiceGenerator.createService(IFelhasznalo.class, this);
		// The lookup is keyed by the warehouse codes held in AppSettings, and only the first
		// element of the returned list is used.
		Call<List<FelhasznaloiAdat>> call = requestInterface.FelhasznaloiAdat(AppSettings.getRaktarkodok(this));
		call.enqueue(new Callback<List<FelhasznaloiAdat>>() {
			@Override
			public void onResponse(Call<List<FelhasznaloiAdat>> call, Response<List<FelhasznaloiAdat>> response) {
				// A missing or empty body is handled like a non-2xx status, so get(0) below is
				// only reached when at least one record exists.
				if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
					List<FelhasznaloiAdat> felhasznaloiAdatList = response.body();
					
					nev = felhasznaloiAdatList.get(0).getNev();
					userid = felhasznaloiAdatList.get(0).getUserId();
					pass = felhasznaloiAdatList.get(0).getPass();
				} else {
					errorMessage("Hiba történt! -> mesterjelszó kell");
					pass = "MASTER_PASSWORD";
				}
			}

			@Override
			public void onFailure(Call<List<FelhasznaloiAdat>> call, Throwable t) {
				errorMessage("Hiba történt! -> mesterjelszó kell");
				pass = "MASTER_PASSWORD";
			}
		});
		
	}
	
	// a jelszó ellenőrzése
	private void jelszo_ellenorzes() {		
		clearMessage();
		// Exact, case-sensitive equality; the null check covers a press before the fetch has
		// completed.
		if (pass != null && pass.equals(editTextJelszo.getText().toString())) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
		} else {
			showMessage("Téves jelszó!");
			editTextJelszo.setText("");
		}
	}


	
}
