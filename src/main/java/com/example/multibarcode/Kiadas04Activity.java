/*
 * Decides where the issue flow goes after an item has been issued. Kiadas03Activity starts it with
 * only the document as JSON, and on each resume it reloads that document's items from the server.
 * If the first returned item has getTetelOk() equal to 0, that item and the document are sent back
 * to Kiadas03Activity. Every other outcome starts MainActivity. The screen sets a layout but binds
 * no views.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;

import com.example.multibarcode.interfaces.IKiadasService;
import com.example.multibarcode.model.KiadasKomissioAdat;
import com.example.multibarcode.model.KiadasKomissioTetel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiadas04Activity extends BaseActivity {

    private KiadasKomissioAdat kiadasKomissioAdat;
    private String kiadasKomissioAdatString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiadas04);

        readData();
    }


    /**
     * The document must be decoded here, before onResume reads its getBizonylatKod().
     */
    private void readData() {
        Gson gson = new Gson();

        Intent intent = getIntent();
        kiadasKomissioAdatString = intent.getStringExtra("kiadasKomissioAdatString");
        kiadasKomissioAdat = gson.fromJson(kiadasKomissioAdatString, KiadasKomissioAdat.class);
    }

    /**
     * Running the query on resume means that coming back to this screen repeats both the query and
     * the routing decision.
     */
    @Override
    protected void onResume() {
        super.onResume();
        kiadasKomissioTetelekBeolvasasa(kiadasKomissioAdat.getBizonylatKod());
    }

    private void kiadasKomissioTetelekBeolvasasa(String bizonylatKod) {
        IKiadasService apiService =
                ServiceGenerator.createService(IKiadasService.class, Kiadas04Activity.this);

        Call<List<KiadasKomissioTetel>> kiadasKomissioTetelCall =
                apiService.kiadasKomissioTetelek(bizonylatKod);

        // Kept so that the callback's Intents get the activity as context rather than the
        // anonymous Callback.
        Kiadas04Activity activity = this;

        kiadasKomissioTetelCall.enqueue(new Callback<List<KiadasKomissioTetel>>() {
            @Override
            public void onResponse(Call<List<KiadasKomissioTetel>> call,
                                   Response<List<KiadasKomissioTetel>> response) {

                if (response.isSuccessful()) {

                    // Only the first returned item is inspected. When its getTetelOk() is 0, that
                    // item opens in Kiadas03Activity with the same document. Otherwise, and on an
                    // HTTP error or a failed request, the flow returns to MainActivity.
                    KiadasKomissioTetel kiadasKomissioTetel = response.body().get(0);
                    if (kiadasKomissioTetel.getTetelOk() == 0) {
                        Gson gson = new Gson();
                        String kiadasKomissioAdatString = gson.toJson(kiadasKomissioAdat);
                        // The extra keys match the ones Kiadas03Activity.readData reads, so the
                        // item opens there just as when it is picked in Kiadas02Activity.
                        String kiadasKomissioTetelString = gson.toJson(kiadasKomissioTetel);

                        Intent intent = new Intent(activity, Kiadas03Activity.class);
                        intent.putExtra("kiadasKomissioAdatString", kiadasKomissioAdatString);
                        intent.putExtra("kiadasKomissioTetelString", kiadasKomissioTetelString);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                    }


                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(Call<List<KiadasKomissioTetel>> call, Throwable t) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
        });
    }



}
