/*
 * Scans a barcode for the supplier chosen earlier and asks the server which pending commission
 * items match it. The supplier arrives as a JSON extra and its name is shown. Its supplier code is
 * sent with each scanned barcode and the stored warehouse codes. A scan counts as complete when
 * the text ends in a newline; the field is then cleared and disabled until the call returns. One
 * matching item opens BevetVkod02Activity for that item, any other count opens BevetVkod03Activity
 * with the whole list, and both get the supplier as JSON.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.model.FuggoKomissioPartnerAdat;
import com.example.multibarcode.model.FuggoKomissioTetelVonalkod;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BevetVkod01Activity extends BaseActivity {

    private TextView textViewValasztottBeszallito;
    private EditText editTextBarcode;

    /**
     * Read once in onCreate and reused for every scan and for both follow-up screens.
     */
    private FuggoKomissioPartnerAdat fuggoKomissioPartnerAdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bevet_vkod01);

        initializeComponent();

        Gson gson = new Gson();

        Intent intent = getIntent();

        // The extra must hold the JSON of a FuggoKomissioPartnerAdat under this key; the same key
        // is used when the supplier is passed on.
        fuggoKomissioPartnerAdat = gson.fromJson(intent.getStringExtra("fuggoKomissioPartnerAdatString"), FuggoKomissioPartnerAdat.class);

        textViewValasztottBeszallito.setText(fuggoKomissioPartnerAdat.getPartnerNev());

        editTextBarcode.requestFocus();
    }

    private void initializeComponent() {
        textViewValasztottBeszallito = findViewById(R.id.textViewValasztottBeszallito);
        editTextBarcode = findViewById(R.id.editTextBarcode);

        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field in handleBarcode runs this watcher again with empty text;
                // this return keeps that from sending an empty barcode.
                if (s.length() == 0) {
                    return;
                }
                // Check if the last entered character is Enter (newline)
                if (s.charAt(s.length() - 1) == '\n') {
                    // Process the barcode input here

                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    // Example: a field holding "5991234\n" sends "5991234"; text without a
                    // trailing newline waits for more input.
                    handleBarcode(barcode);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the message and refocusing on each resume readies the field for the next scan,
        // also after coming back from a follow-up screen.
        clearMessage();

        editTextBarcode.requestFocus();
    }

    private void handleBarcode(String barcode) {

        // Disabling the field stops further scans while the request runs, and emptying it drops
        // the scanned text.
        editTextBarcode.setEnabled(false);
        editTextBarcode.setText("");

        ServiceGenerator.createService(IBevetService.class, this)
                .fuggoKomissioTetelekVonalkod(fuggoKomissioPartnerAdat.getBeszallitoKod(), barcode, AppSettings.getRaktarkodok(this))
                .enqueue(new Callback<List<FuggoKomissioTetelVonalkod>>() {
                    @Override
                    public void onResponse(Call<List<FuggoKomissioTetelVonalkod>> call, Response<List<FuggoKomissioTetelVonalkod>> response) {
                        if (response.isSuccessful()) {

                            showMessage("Sikeres beolvasás!");

                            List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelekVonalkod = response.body();

                            // Exactly one match goes straight to the entry screen; any other count
                            // sends the whole list to the chooser screen.
                            if(fuggoKomissioTetelekVonalkod.size() == 1){  //talált 1 sor, folytatható
                                startBevetVkod02(fuggoKomissioTetelekVonalkod.get(0));
                            }
                            else{ //talált több sor, választani kell
                                startBevetVkod03(fuggoKomissioTetelekVonalkod);
                            }

                        } else {

                            // A non-success status is reported as the item not being in the list,
                            // and the field is made ready for the next scan.
                            showMessage("Nincs ilyen termék a listában!");

                            editTextBarcode.setText("");
                            editTextBarcode.setEnabled(true);
                            editTextBarcode.requestFocus();
                        }

                        // Reached for both outcomes, so the field is usable again even after a
                        // follow-up screen was started.
                        editTextBarcode.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<List<FuggoKomissioTetelVonalkod>> call, Throwable t) {

                        showMessage("Hiba történt!");
                        // On a failed call no screen is opened; only the field is re-enabled for a
                        // new scan.
                        editTextBarcode.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the supplier and the one matching item as JSON under the keys that
     * BevetVkod02Activity.readData reads.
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
     * Sends the supplier and all matches as JSON; BevetVkod03Activity reads the list back with a
     * TypeToken.
     */
    private void startBevetVkod03(List<FuggoKomissioTetelVonalkod> fuggoKomissioTetelekVonalkod) {

        Gson gson = new Gson();

        String fuggoKomissioPartnerAdatString = gson.toJson(fuggoKomissioPartnerAdat);
        String fuggoKomissioTetelekVonalkodString = gson.toJson(fuggoKomissioTetelekVonalkod);

        Intent intent = new Intent(this, BevetVkod03Activity.class);
        intent.putExtra("fuggoKomissioPartnerAdatString", fuggoKomissioPartnerAdatString);
        intent.putExtra("fuggoKomissioTetelekVonalkodString", fuggoKomissioTetelekVonalkodString);

        startActivity(intent);
    }
}
