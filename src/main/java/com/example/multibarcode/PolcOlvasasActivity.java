/*
 * Reads a shelf code that is scanned or typed into a text field, asks the server for that shelf's
 * stock in the configured warehouses, and lists the items. A chosen item opens the item detail
 * screen. A TextWatcher treats a trailing newline as the end of a scan and passes the code to
 * polckodBeolvasasa. That method shows the code and disables the field while the request runs.
 * Both callbacks then clear, re-enable and refocus the field, so the next scan can begin. The
 * server reports errors as a quoted code in the error body, and the code is mapped to a message.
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

import com.example.multibarcode.adapters.PolcKeszletTetelAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IPolcService;
import com.example.multibarcode.model.PolcKeszletAdat;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolcOlvasasActivity extends BaseActivity {

    private TextView textViewPolckod;
    private EditText editTextPolckod;
    private RecyclerView recyclerViewpolcolvasasTetelek;
    private TextView textViewMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polc_olvasas);

        initializeComponent();

        // polckod-ra pozicional
        editTextPolckod.requestFocus();
        // virtualis keyboard elrejtese
        hideVirtualKeyboard();
    }

    private void initializeComponent() {

        textViewPolckod = findViewById(R.id.textViewPolckod);
        editTextPolckod = findViewById(R.id.editTextPolckod);
        textViewMessage = findViewById(R.id.textViewMessage);
        // A scanner is expected to end each code with a newline. The watcher waits for that
        // newline, so a partly entered code is never sent.
        editTextPolckod.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int ix, int before, int count) { }

            @Override
            public void beforeTextChanged(CharSequence s, int ix, int count, int after) { }

            /**
             * Scannelés olvasásra futás
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field after each request fires this watcher again with empty text,
                // and this return makes it ignore that change.
                if (editable.length() == 0) {
                    return; // kilépünk
                }

                // Only the last character is checked. Text without a trailing newline just builds
                // up until one arrives, and only that single newline is cut off. For example,
                // "A12\n" calls polckodBeolvasasa("A12").
                if (editable.charAt(editable.length() - 1) == '\n') {
                    String polckod = editable.subSequence(0, editable.length() - 1).toString();
                    polckodBeolvasasa(polckod);
                }
            }
        });

        recyclerViewpolcolvasasTetelek = findViewById(R.id.recyclerViewpolcolvasasTetelek);

        // polckod-ra pozicional
        editTextPolckod.requestFocus();
        // virtualis keyboard elrejtese
        hideVirtualKeyboard();
    }

    private void polckodBeolvasasa(String polckod) {
        // virtualis keyboard elrejtese, mert beolvasva a polckod
        hideVirtualKeyboard();
        textViewPolckod.setText(polckod);
        Log.e("Flexo", "polckod " + polckod);
        // Disabling the field blocks a second scan while this request is running. Both the
        // response and failure callbacks enable it again.
        editTextPolckod.setEnabled(false);

        IPolcService service = ServiceGenerator.createService(IPolcService.class, this);
        // The request carries the scanned shelf code together with the warehouse codes from
        // AppSettings.
        Call<List<PolcKeszletAdat>> call = service.getPolcKeszlet(polckod, AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<List<PolcKeszletAdat>>() {
            @Override
            public void onResponse(Call<List<PolcKeszletAdat>> call, Response<List<PolcKeszletAdat>> response) {
                if (response.isSuccessful()) {
                    Log.d("Flexo", "success");
                    PolcKeszletTetelAdapter adapter = new PolcKeszletTetelAdapter(PolcOlvasasActivity.this, response.body());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewpolcolvasasTetelek.setLayoutManager(layoutManager);
                    recyclerViewpolcolvasasTetelek.setItemAnimator(new DefaultItemAnimator());
                    // This block runs again for every shelf read, so the divider is added only
                    // when none exists, to avoid stacking one per scan.
                    if (recyclerViewpolcolvasasTetelek.getItemDecorationCount() == 0) {
                        recyclerViewpolcolvasasTetelek.addItemDecoration(new DividerItemDecoration(PolcOlvasasActivity.this, DividerItemDecoration.VERTICAL));
                    }

                    recyclerViewpolcolvasasTetelek.setAdapter(adapter);
                    // The message is cleared on success so an error from an earlier scan does not
                    // stay on screen next to a valid list.
                    textViewMessage.setText("");

                } else {
                    Log.e("Flexo", "error " + response.message());
                    String errorCode = "";
                    try {
                        // The error body is read as text with its double quotes removed, so a JSON
                        // string body "\"-10\"" becomes -10 for the switch. The body can be read
                        // only once, so it is kept in errorCode.
                        errorCode = response.errorBody().string().replace("\"", "");
                        Log.e("Flexo", "errorCode " + errorCode);
                        switch (errorCode) {
                            // The code maps -10 to the invalid shelf code message. Any other code
                            // is shown as it stands under the unknown error code text.
                            case "-10":
                                showMessage("Hibás polckód!");
                                break;
                            default:
                                showMessage("Ismeretlen hibakód: " + errorCode);
                                break;
                        }
                    } catch (IOException e) {
                        // Reading the error body can throw IOException, and that case gets the
                        // generic unknown error message.
                        showMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                    }
                }
                // After any HTTP response, successful or not, the field is reset for the next
                // scan. The setText("") reaches the watcher as empty text and is ignored there.
                editTextPolckod.setText("");
                editTextPolckod.setEnabled(true);
                editTextPolckod.requestFocus();
                hideVirtualKeyboard();
            }

            @Override
            public void onFailure(Call<List<PolcKeszletAdat>> call, Throwable t) {
                Log.e("Flexo",  "error");
                // After a network failure the list and message stay unchanged; only the input
                // field is reset so scanning can go on.
                editTextPolckod.setText("");
                editTextPolckod.setEnabled(true);
                editTextPolckod.requestFocus();
                hideVirtualKeyboard();
            }
        });
    }

    public void nextActivity(PolcKeszletAdat polcKeszletAdat) {
        Intent i = new Intent(this, TetelAdatlapActivity.class);
        // Only the item code is passed on, under the key "tetel_kodString", which
        // TetelAdatlapActivity has to read.
        i.putExtra("tetel_kodString", polcKeszletAdat.getTetelKod());
        startActivity(i);
    }
}
