/*
 * Deletes a barcode that the user has scanned. A newline-terminated scan in the text field is
 * copied into textViewBarcode and looked up. A successful lookup fills the fragment, stores the
 * item code in tetelKod and enables the delete button. The button sends the barcode shown in the
 * label, together with the user from the settings. After a successful delete the item is fetched
 * again by tetelKod, so the fragment reflects the change. The delete button is enabled only after
 * a successful lookup and is disabled again by every other outcome.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VonalkodTorlesActivity extends BaseActivity {
    private TetelAdatFragment tetelAdatFragment;
    private String tetelKod;
    private EditText editTextBarcode;
    private TextView textViewBarcode;
    private Button buttonDeleteBarcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vonalkod_torles);
        initializeComponent();
        // No barcode has been looked up yet, so deletion starts out disabled.
        buttonDeleteBarcode.setEnabled(false);
        editTextBarcode.requestFocus();
    }

    private void initializeComponent(){
        textViewBarcode = findViewById(R.id.textViewBarcode);
        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, which also covers the field being cleared after each
                // reply.
                if(s.length()==0)return;
                // the scanner terminates its input with a newline
                if(s.charAt(s.length()-1)=='\n'){
                    String barcodeText = s.subSequence(0, s.length()-1).toString();
                    handleBarcode(barcodeText);
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        buttonDeleteBarcode = findViewById(R.id.buttonDeleteBarcode);
        buttonDeleteBarcode.setOnClickListener(v -> {
            // The barcode to delete is read from the label, because the edit field is emptied
            // after every lookup.
            String barcode = textViewBarcode.getText().toString();
            // An empty label means nothing has been scanned, so no delete request is sent.
            if(barcode.equals("")){
                errorMessage("Üres vonalkód nem törölhető!");
                return;
            }
            deleteBarcode(barcode);
        });
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    private void handleBarcode(String barcodeText){
        textViewBarcode.setText(barcodeText);
        editTextBarcode.setEnabled(false);
        buttonDeleteBarcode.setEnabled(false);
        // Clearing the code first means a failed lookup cannot leave behind the code of a
        // previously scanned item.
        tetelKod="";
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<TetelAdat> call = service.tetelAdat(barcodeText, "", "1", AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(@NonNull Call<TetelAdat> call, @NonNull Response<TetelAdat> response) {
                if(response.isSuccessful()){
                    showMessage("Sikeres beolvasás!");
                    tetelAdatFragment.setTetelAdat(response.body());
                    buttonDeleteBarcode.setEnabled(true);
                    // The item code is kept for the refresh that follows a successful delete.
                    tetelKod=response.body().getKod();
                }
                else {
                    errorMessage("Hibás vonalkód!");
                    tetelAdatFragment.setTetelAdat(null);
                    buttonDeleteBarcode.setEnabled(false);
                }
                // The field is cleared and refocused after every reply, so the next scan starts on
                // an empty field.
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
            @Override
            public void onFailure(@NonNull Call<TetelAdat> call, @NonNull Throwable t) {
                errorMessage("Hiba történt!");
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
                buttonDeleteBarcode.setEnabled(false);
            }
        });
    }

    private void deleteBarcode(String barcode){
        editTextBarcode.setEnabled(false);
        // Nothing re-enables the button after a delete, so deleting again needs a new successful
        // scan.
        buttonDeleteBarcode.setEnabled(false);
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        // The request carries only the barcode and the user name, not the item code.
        Call<ResponseBody> call = service.vonalkodTorlese(barcode, AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    showMessage("Sikeres törlés!");
                    // After a successful delete the item is fetched again by the stored code,
                    // reusing the same service, so the fragment no longer lists the removed
                    // barcode; a failed refresh shows nothing.
                    service.tetelAdatKod(tetelKod, "", "", AppSettings.getRaktarkodok(VonalkodTorlesActivity.this)).enqueue(new Callback<TetelAdat>() {
                        @Override
                        public void onResponse(@NonNull Call<TetelAdat> call, @NonNull Response<TetelAdat> response) {
                            // The body is passed on unchanged, so an unsuccessful refresh hands
                            // the fragment a null body.
                            tetelAdatFragment.setTetelAdat(response.body());
                        }
                        @Override
                        public void onFailure(@NonNull Call<TetelAdat> call, @NonNull Throwable t) {}
                    });
                }
                else {
                    errorMessage("Hiba történt!");
                    // After a rejected delete the fragment is cleared, and a new scan is needed
                    // before deleting again.
                    tetelAdatFragment.setTetelAdat(null);
                    buttonDeleteBarcode.setEnabled(false);
                }
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, @NonNull Throwable t) {
                errorMessage("Hiba történt!");
                // On a network failure the field is re-enabled but not cleared.
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
                buttonDeleteBarcode.setEnabled(false);
            }
        });
    }
}
