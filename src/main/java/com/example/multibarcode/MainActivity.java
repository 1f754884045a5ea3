/*
 * Main menu screen. Each button starts one task activity, and each time the screen comes back to
 * the foreground it refreshes a count from the server in textViewKomissioDb. It also re-reads the
 * user name and the per-task permission flags from AppSettings at that point. initializeComponent
 * runs once in onCreate to bind views and click listeners, and onResume relies on those view
 * fields already being set. Because the flags are applied in onResume rather than onCreate, a
 * value stored while another screen is open takes effect as soon as the user comes back here.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBevetService;
import com.example.multibarcode.model.KomissioAdat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Shows the user name from AppSettings and is refreshed on every onResume.
     */
    private TextView textViewfelhasznalo;
    /**
     * Receives either the count text or "Hiba történt!" from the asynchronous request started in
     * onResume.
     */
    private TextView textViewKomissioDb;

    /**
     * Menu buttons. onResume sets each one's enabled state from a stored permission flag, except
     * buttonMenuSettings, which it never touches, and buttonMenuBizonylat, which it always turns
     * on.
     */
    private Button buttonMenuVonalkodOlvasas;
    private Button buttonMenuSzovegesKereses;
    private Button buttonMenuBevet;
    private Button buttonMenuKiadasEllenorzese;
    private Button buttonMenuAtrakas;
    private Button buttonMenuVonalkodTorles;
    private Button buttonMenuSettings;
    private Button buttonMenuPolcSorrend;
    private Button buttonMenuPolcKeszlet;
    private Button buttonMenuKomissifuggetlen;
    private Button buttonMenuKiadas;
    private Button buttonMenuLeltar;
    private Button buttonMenuJovairoSzamlak;

    private Button buttonMenuBizonylat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeComponent runs, otherwise findViewById finds no
        // views in the window and returns null.
        setContentView(R.layout.activity_main);
        initializeComponent();
        getSupportActionBar().setTitle("MultiBarcode V1.72 2024.12.04.");
    }

    /**
     * Looks up each view once and wires each button to start its screen with a plain Intent. No
     * result is expected back, and any refresh after the user returns happens in onResume.
     */
    private void initializeComponent() {
        textViewKomissioDb = findViewById(R.id.textViewKomissioDb);
        textViewfelhasznalo = findViewById(R.id.textViewfelhasznalo);

        buttonMenuVonalkodOlvasas = findViewById(R.id.buttonMenuVonalkodOlvasas);
        buttonMenuVonalkodOlvasas.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, VonalkodOlvasasActivity.class);
            startActivity(intent);
        });

        buttonMenuSzovegesKereses = findViewById(R.id.buttonMenuSzovegesKereses);
        buttonMenuSzovegesKereses.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, SzovegesKeresesActivity.class);
            // This entry point passes the string "0" under the "LeltarbolKereses" key, so the
            // target gets it as a String extra, not a number.
            intent.putExtra("LeltarbolKereses", "0");
            startActivity(intent);
        });

        buttonMenuBevet = findViewById(R.id.buttonMenuBevet);
        buttonMenuBevet.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, Bevet01Activity.class);
            startActivity(intent);
        });

        buttonMenuKiadas = findViewById(R.id.buttonMenuKiadas);
        buttonMenuKiadas.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, Kiadas00Activity.class);
            startActivity(intent);
        });

        buttonMenuAtrakas = findViewById(R.id.buttonMenuAtrakas);
        buttonMenuAtrakas.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, Attar01Activity.class);
            startActivity(intent);
        });

        buttonMenuKiadasEllenorzese = findViewById(R.id.buttonMenuKiadasEllenorzese);
        buttonMenuKiadasEllenorzese.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, KiadasEll00Activity.class);
            startActivity(intent);
        });

        buttonMenuVonalkodTorles = findViewById(R.id.buttonMenuVonalkodTorles);
        buttonMenuVonalkodTorles.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, VonalkodTorlesActivity.class);
            startActivity(intent);
        });

        buttonMenuSettings = findViewById(R.id.buttonMenuSettings);
        buttonMenuSettings.setOnClickListener((View view) -> {
            // This button opens SettingsAuth, and it is the only button whose enabled state
            // onResume leaves as laid out.
            Intent intent = new Intent(this, SettingsAuth.class);
            Log.d("Flexo", "start - SettingsAuth");
            startActivity(intent);
        });

        buttonMenuPolcSorrend = findViewById(R.id.buttonMenuPolcSorrend);
        buttonMenuPolcSorrend.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, PolcSorrendActivity.class);
            startActivity(intent);
        });

        buttonMenuPolcKeszlet = findViewById(R.id.buttonMenuPolcKeszlet);
        buttonMenuPolcKeszlet.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, PolcOlvasasActivity.class);
            startActivity(intent);
        });

        buttonMenuLeltar = findViewById(R.id.buttonMenuLeltar);
        buttonMenuLeltar.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, Leltar1Activity.class);
            startActivity(intent);
        });

        buttonMenuKomissifuggetlen = findViewById(R.id.buttonMenuKomissifuggetlen);
        buttonMenuKomissifuggetlen.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, NemKomissioActivity.class);
            startActivity(intent);
        });

        buttonMenuJovairoSzamlak = findViewById(R.id.buttonMenuJovairoSzamlak);
        buttonMenuJovairoSzamlak.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, JovairoSzamlakActivity.class);
            startActivity(intent);
        });

        buttonMenuBizonylat = findViewById(R.id.buttonMenuBizonylat);
        buttonMenuBizonylat.setOnClickListener((View view) -> {
            Intent intent = new Intent(this, Bizonylatok.class);
            startActivity(intent);
        });
    }

    /**
     * Runs on first display and again on each return from a child screen, so the count and the
     * permissions are fetched again every time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IBevetService service = ServiceGenerator.createService(IBevetService.class, this);
        Call<KomissioAdat> call = service.komissioDb();
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so setting view text inside them is allowed. The rest of
        // onResume carries on without waiting for the response.
        call.enqueue(new Callback<KomissioAdat>() {
            @Override
            public void onResponse(Call<KomissioAdat> call, Response<KomissioAdat> response) {
                if (response.isSuccessful()) {
                    // If getKomissiodb returns 12, the label reads "12 db komissió".
                    textViewKomissioDb.setText(response.body().getKomissiodb() + " db komissió");
                } else {
                    // A non-2xx status and a transport failure both end in the same text, so the
                    // label alone does not tell them apart.
                    textViewKomissioDb.setText("Hiba történt!");
                }
            }
            @Override
            public void onFailure(Call<KomissioAdat> call, Throwable t) {
                textViewKomissioDb.setText("Hiba történt!");
            }
        });

        textViewfelhasznalo.setText(AppSettings.getFelhasznalo(this));

        // Each task button mirrors one boolean from AppSettings. A disabled button ignores taps,
        // so the listener set in initializeComponent cannot start that screen.
        buttonMenuAtrakas.setEnabled(AppSettings.getJogosultsagAttarolasjog(this));
        buttonMenuVonalkodTorles.setEnabled(AppSettings.getJogosultsagVonalkodTorlesjog(this));
        buttonMenuBevet.setEnabled(AppSettings.getJogosultsagBevetjog(this));
        buttonMenuKiadasEllenorzese.setEnabled(AppSettings.getJogosultsagKiadasellenorzesjog(this));
        buttonMenuPolcSorrend.setEnabled(AppSettings.getJogosultsagPolcsorrendjog(this));
        buttonMenuLeltar.setEnabled(AppSettings.getJogosultsagLeltarjog(this));
        buttonMenuKomissifuggetlen.setEnabled(AppSettings.getJogosultsagKomissiofuggetlenjog(this));
        buttonMenuVonalkodOlvasas.setEnabled(AppSettings.getJogosultsagVonalkodosazonositasjog(this));
        buttonMenuPolcKeszlet.setEnabled(AppSettings.getJogosultsagPolckeszletjog(this));
        buttonMenuSzovegesKereses.setEnabled(AppSettings.getJogosultsagSzovegeskeresesjog(this));
        buttonMenuKiadas.setEnabled(AppSettings.getJogosultsagKiadasjog(this));
        buttonMenuJovairoSzamlak.setEnabled(AppSettings.getJogosultsagJovairoszamlakjog(this));

        buttonMenuBizonylat.setEnabled(true);
    }
}
