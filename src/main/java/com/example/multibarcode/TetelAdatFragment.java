/*
 * Fragment showing one item's details and its actions. onViewCreated binds the views and wires the
 * buttons, enabling some by permission flags from AppSettings. The host then supplies the item
 * through setTetelAdat, which fills the text fields or clears them for null. Buttons pass the
 * current item to the modify, transfer and label-printing screens, or toggle an inline panel for
 * registering a new barcode, which posts the code, item code and current user to the item service
 * and shows the server's outcome in a message line.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.Beeps;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;
import com.example.multibarcode.model.VonalkodAdat;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TetelAdatFragment extends Fragment {
	// === globális változók ===
	
	// Screen items mappája
	private TextView textViewMegnevezes, textViewCikkszam, textViewKeszlet113, 
			textViewPolcok, textViewTermekcsoport, textViewVonalkodok, textViewPolcCim,
			textViewEgysegar, textViewBarcodeMessage;
	private EditText editTextBarcodeNew;
	private Button buttonModositas, buttonAttar, buttonVonalkodBetarolasa, buttonCimkeNyomtatas, buttonInsertBarcode, buttonClearBarcode;
	private LinearLayout linearLayoutVonalkod;
	
	// a paraméterként kapott tétel-adatok tárolása
	private TetelAdat tetelAdat;
	private String keszletSor;

	final TetelAdatFragment activity = this;
	
    public TetelAdatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tetel_adat, container, false);
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// a képernyőelemek lekérdezése
		textViewMegnevezes = view.findViewById(R.id.textViewMegnevezes);
		textViewCikkszam = view.findViewById(R.id.textViewCikkszam);
		textViewKeszlet113 = view.findViewById(R.id.textViewKeszlet113);
		textViewPolcok = view.findViewById(R.id.textViewPolcok);
		textViewTermekcsoport = view.findViewById(R.id.textViewTermekcsoport);
		textViewVonalkodok = view.findViewById(R.id.textViewVonalkodok);
		textViewPolcCim = view.findViewById(R.id.textViewPolcCim);
		textViewEgysegar = view.findViewById(R.id.textViewEgysegar);

		buttonModositas = view.findViewById(R.id.buttonModositas);
		// Permission flags are read once, when the view is created, so a change only takes effect
		// once the view is rebuilt.
		buttonModositas.setEnabled( AppSettings.getJogosultsagAlappolcjog((AppCompatActivity)getActivity()));
		buttonModositas.setOnClickListener(v -> {
				// Buttons guarded like this do nothing until setTetelAdat has been given a
				// non-null item.
				if (tetelAdat != null) {
					// The whole item travels as a Gson JSON string extra, so the receiving screen
					// has to parse it with the same model.
					String tetelAdatString = new Gson().toJson(tetelAdat);

					Intent intent = new Intent(getActivity(), TetelAdatModositActivity.class);
					intent.putExtra("tetelAdatString", tetelAdatString);
					startActivity(intent);
				}
		});

		buttonAttar = view.findViewById(R.id.buttonAttar);
		buttonAttar.setEnabled( AppSettings.getJogosultsagAttarolasjog((AppCompatActivity)getActivity()));
		buttonAttar.setOnClickListener(v -> {
				if (tetelAdat != null) {
					Intent intent = new Intent(getActivity(), Attar02Activity.class);
					// The transfer screen gets three separate fields instead of the serialised
					// item.
					intent.putExtra("tetelKod", tetelAdat.getKod());
					intent.putExtra("cikkszam", tetelAdat.getCikkszam());
					intent.putExtra("megnevezes", tetelAdat.getMegnevezes());
					startActivity(intent);
				}
		});

		textViewBarcodeMessage = view.findViewById(R.id.textViewBarcodeMessage);
		editTextBarcodeNew = view.findViewById(R.id.editTextBarcodeNew);

		buttonVonalkodBetarolasa = view.findViewById(R.id.buttonVonalkodBetarolasa);
		buttonVonalkodBetarolasa.setEnabled( AppSettings.getJogosultsagVonalkodBetarolasjog((AppCompatActivity)getActivity()));
		buttonVonalkodBetarolasa.setOnClickListener(v -> {
				if (tetelAdat != null) {
					// Hiding the panel also clears any typed barcode, so a stale value is not
					// shown the next time it opens.
					if ( linearLayoutVonalkod.getVisibility() == LinearLayout.GONE ) {
						linearLayoutVonalkod.setVisibility(LinearLayout.VISIBLE);
						editTextBarcodeNew.requestFocus();
					} else {
						linearLayoutVonalkod.setVisibility(LinearLayout.GONE);
						editTextBarcodeNew.setText("");
					}
				}
		});

		buttonCimkeNyomtatas = view.findViewById(R.id.buttonCimkeNyomtatas);
		buttonCimkeNyomtatas.setOnClickListener(v -> {
				if (tetelAdat != null) {
					String tetelAdatString = new Gson().toJson(tetelAdat);
					Intent intent = new Intent(getActivity(), CimkeNyomtatasActivity.class);
					intent.putExtra("tetelAdatString", tetelAdatString);
					startActivity(intent);
				}
		});

		buttonInsertBarcode = view.findViewById(R.id.buttonInsertBarcode);
		buttonInsertBarcode.setOnClickListener(v -> {
				String vonalkod = editTextBarcodeNew.getText().toString();
				String tetelKod = tetelAdat.getKod();
				// Only an exactly empty string is refused; text made of spaces is sent as typed.
				if ( vonalkod.equals("") ) {
					textViewBarcodeMessage.setText("Üres vonalkód nem rögzíthető!");
				} else {
					VonalkodAdat vonalkodAdat = new VonalkodAdat( vonalkod, tetelKod, AppSettings.getFelhasznalo((AppCompatActivity)getActivity()) );

					ITetelService requestInterface = ServiceGenerator.createService(ITetelService.class, (AppCompatActivity) getActivity());
					Call<ResponseBody> call = requestInterface.vonalkodFelvitele(vonalkodAdat);

					call.enqueue(new Callback<ResponseBody>() {
						@Override
						public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
							if ( response.isSuccessful() ) {
								textViewBarcodeMessage.setText("Sikeres rögzítés!");
							} else {
								try {
									// Quotes are stripped so that both a JSON string and a bare
									// value match the cases. Example: the body "-2" with quotes
									// becomes -2 and shows the excluded-barcode message.
									String errorBodyText = response.errorBody().string().replace("\"", "");
									switch (errorBodyText) {
										case "-1":		// nem egyedi vonalkód
											textViewBarcodeMessage.setText("Ez nem egyedi vonalkód!");
											Beeps.beepError();
											break;
										case "-2":		// kizárt vonalkód
											textViewBarcodeMessage.setText("Ez a vonalkód kizártnak rögzített!");
											Beeps.beepError();
											break;
										// Any other error code shows the HTTP status and reason
										// phrase.
										default:
											textViewBarcodeMessage.setText("Hiba történt! " + response.code() +", " + response.message());
									}
								} catch (IOException e) {
									textViewBarcodeMessage.setText("Hiba történt! " + response.code() +", " + response.message());
								}
							}
							// Cleared after every response, success or error, so the next scan
							// starts from an empty field.
							editTextBarcodeNew.setText("");
						}

						@Override
						public void onFailure(Call<ResponseBody> call, Throwable t) {
							textViewBarcodeMessage.setText("Hiba történt!");
							editTextBarcodeNew.setText("");
						}
					});
				}
		});

		buttonClearBarcode = view.findViewById(R.id.buttonClearBarcode);
		buttonClearBarcode.setOnClickListener(v -> {
			editTextBarcodeNew.setText("");
		});

		// Looked up last, but it is only used inside click handlers, which run after onViewCreated
		// returns.
		linearLayoutVonalkod = view.findViewById(R.id.linearLayoutVonalkod);


	}

	
	public TetelAdat getTetelAdat() {
		return tetelAdat;
	}


	// a beállított tételnek megfelelően jelenítem meg a tételadatokat
	public void setTetelAdat(TetelAdat tetelAdat) {
		this.tetelAdat = tetelAdat;
		if ( tetelAdat != null ) {
			textViewMegnevezes.setText(tetelAdat.getMegnevezes());
			textViewCikkszam.setText(tetelAdat.getCikkszam());
			// Example: keszlet113 "5", unit "db" and current stock "12" give "5 db (12 db)".
			keszletSor = tetelAdat.getKeszlet113() + " " + tetelAdat.getMennyisegiEgyseg() + " (" + tetelAdat.getAktualisKeszlet() + " " + tetelAdat.getMennyisegiEgyseg() + ")";
			textViewKeszlet113.setText(keszletSor);
			textViewPolcok.setText(tetelAdat.getPolcok());
			textViewTermekcsoport.setText(tetelAdat.getTermekcsoport());
			textViewVonalkodok.setText(tetelAdat.getVonalkodok());
			// An empty shelf address clears the line; otherwise the address is followed by its
			// minimum and maximum stock, e.g. "A-01 (m:2/10)".
			if ( tetelAdat.getpolcCim().length() != 0 ) {
				textViewPolcCim.setText(tetelAdat.getpolcCim() + " (m:" + tetelAdat.getpolcCimMinimumKeszlet() + "/" + tetelAdat.getpolcCimMaximumKeszlet() + ")");
			} else {
				textViewPolcCim.setText("");
			}

			// egységárak megjelenítése
			// --> nincs, akkor nem mutatjuk:
			if ( AppSettings.getEgysegarMegjelenites((AppCompatActivity)getActivity()).equals("nincs") ) {
				textViewEgysegar.setVisibility(View.GONE);
			} else {
				textViewEgysegar.setVisibility(View.VISIBLE);
				// --> van, akkor a megfelelő formában:
				NumberFormat formatter = NumberFormat.getInstance(new Locale("hu", "HU"));
				if (AppSettings.getEgysegarMegjelenites((AppCompatActivity) getActivity()).equals("brutto")) {
					textViewEgysegar.setText(formatter.format(Integer.parseInt(tetelAdat.getbruttoEgysegAr())) + " Ft");
				} else {
					textViewEgysegar.setText(formatter.format(Integer.parseInt(tetelAdat.getnettoEgysegAr())) + " Ft");
				}
			}
		} else {		// null értékkel beállítva
			textViewMegnevezes.setText("");
			textViewCikkszam.setText("");
			textViewKeszlet113.setText("");
			textViewPolcok.setText("");
			textViewTermekcsoport.setText("");
			textViewVonalkodok.setText("");
			textViewPolcCim.setText("");
			textViewEgysegar.setText("");
		}
	}
	
}
