/*
 * Builds a shelf order list for the current user. Each scanned shelf code is posted to the server,
 * and the list is loaded again afterwards. Two buttons either delete the whole list or activate
 * it, and each asks for confirmation in a Yes/No dialog first. Every request goes through an
 * ITetelService from ServiceGenerator and sends the user name from AppSettings. The list is loaded
 * in onCreate with first=true and again in onResume with first=false, so it is requested twice
 * when the screen starts. Every callback re-enables the control it disabled and puts the focus
 * back on the shelf code field so scanning can continue.
 */
package com.example.multibarcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.PolcSorrendTetelAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.PolcSorrendTetelAdat;
import com.example.multibarcode.model.PolcSorrendTetelRogzitesAdat;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolcSorrendActivity extends BaseActivity {

    /**
     * The activity is kept in a field so the anonymous dialog listeners can pass it to
     * createService; inside those listeners a bare this would mean the listener.
     */
    final PolcSorrendActivity activity = this;
    private EditText editTextPolckod;
    private RecyclerView recyclerViewPolckodSorrendTetelek;
    private Button buttonMenuTeljesTorles;
    private Button buttonMenuAktivalas;

    /**
     * Both builders are created once and reused each time a dialog opens. Each opening sets the
     * message and buttons again before create() is called.
     */
    AlertDialog.Builder builderTorles;
    AlertDialog.Builder builderAktivalas;

    @Override
    protected void onCreate(final Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_polc_sorrend);

        initializeComponent();

        // Here first=true adds the divider. onResume runs right after onCreate and calls this
        // again with false, so at startup the list is fetched twice but the divider is added only
        // once.
        PolcSorrendTetelBeolvasasa(true);

        editTextPolckod.requestFocus();
        hideVirtualKeyboard();
    }

    private void initializeComponent(){
        recyclerViewPolckodSorrendTetelek = findViewById(R.id.recyclerViewPolckodSorrendTetelek);
        builderTorles = new AlertDialog.Builder(this);
        builderAktivalas = new AlertDialog.Builder(this);
        buttonMenuTeljesTorles = findViewById(R.id.buttonMenuTeljesTorles);
        // The buttons call the confirmation methods, and those methods send a request only after
        // the user taps "Igen".
        buttonMenuTeljesTorles.setOnClickListener(view -> TeljesTorles());
        buttonMenuAktivalas = findViewById(R.id.buttonMenuAktivalas);
        buttonMenuAktivalas.setOnClickListener(view -> Aktivalas());
        editTextPolckod = findViewById(R.id.editTextPolckod);
        editTextPolckod.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // handlePolcKodFelvetele clears the field with setText(""), which reaches this
                // watcher as empty text and is ignored.
                if (editable.length() == 0){
                    return; //kilepunk
                }

                // A scan counts as finished only when the text ends with a newline, which is then
                // cut off before the shelf code is posted.
                if (editable.charAt(editable.length() - 1) == '\n'){
                    String polcKod = editable.subSequence(0, editable.length() - 1).toString();
                    handlePolcKodFelvetele(polcKod);
                }

            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Passing false here reloads the list when the screen returns without adding a second
        // divider.
        PolcSorrendTetelBeolvasasa(false);

        clearMessage();
        editTextPolckod.requestFocus();
        hideVirtualKeyboard();
    }

    /**
     * Each call fetches the current user's list and replaces the adapter, so a newly saved shelf
     * or a deletion shows up after reloading.
     */
    private void PolcSorrendTetelBeolvasasa(final Boolean first){
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<List<PolcSorrendTetelAdat>> call = service.polcSorrendTetel(AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<List<PolcSorrendTetelAdat>>() {
            @Override
            public void onResponse(Call<List<PolcSorrendTetelAdat>> call, Response<List<PolcSorrendTetelAdat>> response){
                if (response.isSuccessful()){
                    Log.d("Flexo", "PolcSorrendTetelAdat success");

                    PolcSorrendTetelAdapter adapter = new PolcSorrendTetelAdapter(PolcSorrendActivity.this, response.body());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewPolckodSorrendTetelek.setLayoutManager(layoutManager);
                    recyclerViewPolckodSorrendTetelek.setItemAnimator(new DefaultItemAnimator());
                    // The divider depends on the first flag, not on how many decorations exist, so
                    // every call made with true adds one more divider.
                    if (first) {
                        recyclerViewPolckodSorrendTetelek.addItemDecoration(new DividerItemDecoration(PolcSorrendActivity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewPolckodSorrendTetelek.setAdapter(adapter);
                    editTextPolckod.requestFocus();
                    hideVirtualKeyboard();
                } else {
                    Log.e("Flexo", "PolcSorrendTetelAdat error");
                    Log.e("Flexo", response.message());
                    // On an HTTP error the adapter is removed, so the list shows empty instead of
                    // keeping old items.
                    recyclerViewPolckodSorrendTetelek.setAdapter(null);
                }
            }
            @Override
            public void onFailure(Call<List<PolcSorrendTetelAdat>> call, Throwable t) {
                // After a network failure the list already shown stays unchanged.
                Log.e("Flexo", "error");
            }
        });
    }

    private void handlePolcKodFelvetele(final String polckod){
        // The field is disabled and cleared before the request is sent. The watcher sees empty
        // text and stops, and no second code can be entered until a callback enables the field
        // again.
        editTextPolckod.setEnabled(false);
        editTextPolckod.setText("");

        // The request body pairs the scanned shelf code with the current user's name.
        PolcSorrendTetelRogzitesAdat polcSorrendTetelRogzitesAdat = new PolcSorrendTetelRogzitesAdat(polckod, AppSettings.getFelhasznalo(this));
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        Call<ResponseBody> call = service.polcSorrendTetelRogzites(polcSorrendTetelRogzitesAdat);
        call.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response){
                if (response.isSuccessful()) {
                    showMessage("Rögzítve ...");
                    // refresh
                    PolcSorrendTetelBeolvasasa(false);
                } else {
                    try {
                        // Every unsuccessful status shows the same already-saved message. Only a
                        // failure while reading the error body shows the generic error instead.
                        response.errorBody().string().replace("\"", "");
                        errorMessage("Ez a polc már rögzítve van!");
                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba!");
                        e.printStackTrace();
                    }
                }
                // The field is enabled again after either outcome so the next shelf can be
                // scanned.
                editTextPolckod.setEnabled(true);
                editTextPolckod.requestFocus();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorMessage("Hiba történt!");
                editTextPolckod.setEnabled(true);
                editTextPolckod.requestFocus();
            }
        });
    }

    private void TeljesTorles(){
        // setCancelable(false) means the dialog cannot be dismissed outside its buttons, so the
        // user has to choose "Igen" or "Nem".
        builderTorles.setMessage("TÖRÖLNI kívánja az eddig összeállított 'Polc sorrend' listát?")
            .setCancelable(false)
            .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // The button is disabled while the deletion runs so repeated taps cannot send
                    // more requests, and each callback enables it again.
                    buttonMenuTeljesTorles.setEnabled(false);
                    ITetelService service = ServiceGenerator.createService(ITetelService.class, activity);
                    Call<ResponseBody> call = service.polcSorrendTeljesTorles(AppSettings.getFelhasznalo(PolcSorrendActivity.this));
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                showMessage("Sikeres törlés!");
                                buttonMenuTeljesTorles.setEnabled(true);
                                editTextPolckod.requestFocus();
                                hideVirtualKeyboard();
                            } else {
                                errorMessage("Hiba történt!");
                                buttonMenuTeljesTorles.setEnabled(true);
                                editTextPolckod.requestFocus();
                                hideVirtualKeyboard();
                            }
                            // After any HTTP response the button is enabled again and the list
                            // reloaded, so the screen matches the server after the delete attempt.
                            // A network failure does not trigger a reload.
                            buttonMenuTeljesTorles.setEnabled(true);
                            editTextPolckod.requestFocus();
                            PolcSorrendTetelBeolvasasa(false);
                            hideVirtualKeyboard();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            errorMessage("Hiba történt!");
                            buttonMenuTeljesTorles.setEnabled(true);
                            editTextPolckod.requestFocus();
                            hideVirtualKeyboard();
                        }
                    });
                }
            })
            .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // "Nem" only closes the dialog, and no request is sent.
                    dialog.cancel();
                }
            });
            // create() builds the dialog from the builder's current settings, and the title is
            // then set on that dialog.
            AlertDialog alert = builderTorles.create();
                    alert.setTitle("'Polc sorrend' lista TÖRLÉS");
                    alert.show();
    }

    private void Aktivalas(){
        builderAktivalas.setMessage("Aktiválni kívánja az új összeállított 'Polc sorrend' listát a rendszerben?")
                .setCancelable(false)
                .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // The button is disabled while activation runs and enabled again in each
                        // callback, which stops repeated activation requests.
                        buttonMenuAktivalas.setEnabled(false);
                        ITetelService service = ServiceGenerator.createService(ITetelService.class, activity);
                        Call<ResponseBody> call = service.polcSorrendAktivalas(AppSettings.getFelhasznalo(PolcSorrendActivity.this));
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    showMessage("Sikeres aktiválás!");
                                    buttonMenuAktivalas.setEnabled(true);
                                    editTextPolckod.requestFocus();
                                    hideVirtualKeyboard();
                                } else {
                                    try {
                                        // The server's error body, with quotes removed, is added
                                        // to the message. For example, a body "\"x\"" shows "Hiba
                                        // történt! x".
                                        errorMessage("Hiba történt! " + response.errorBody().string().replace("\"", ""));
                                    } catch (IOException e) {
                                        errorMessage("Ismeretlen hiba!");
                                        e.printStackTrace();
                                    }
                                    Log.e("Flexo", "error " + response.message());
                                    Log.e("Flexo", "error " + response.errorBody().toString());
                                    buttonMenuAktivalas.setEnabled(true);
                                    editTextPolckod.requestFocus();
                                    hideVirtualKeyboard();
                                }
                                // The button and focus are reset after every HTTP response. Unlike
                                // a deletion, an activation does not reload the list.
                                buttonMenuAktivalas.setEnabled(true);
                                editTextPolckod.requestFocus();
                                hideVirtualKeyboard();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                errorMessage("Hiba történt!");
                                buttonMenuAktivalas.setEnabled(true);
                                editTextPolckod.requestFocus();
                                hideVirtualKeyboard();
                            }
                        });
                    }
                })
                .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builderAktivalas.create();
        alert.setTitle("'Polc sorrend' lista aktiválás");
        alert.show();
    }
}
