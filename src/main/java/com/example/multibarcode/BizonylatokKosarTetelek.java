/*
 * Shows the items of one bizonylat, received as JSON in the launching intent, and lets the user
 * add, edit and delete them through the server. A new item is found by barcode, read either by the
 * Google Vision camera scanner or from a text field ending in a newline, or else it comes back
 * from SzovegesKeresesActivity. Each of these paths fills the shared tetelAdat and the editor
 * views, and the save button then posts the quantity and the derived amounts. After a successful
 * save or delete, the header and the list are reloaded from the server. The state shared across
 * callbacks is bizonylatAdat, tetelAdat, the mode in layoutTermekFajta, the row key in
 * editalt_kosarsorszam, and the adapter that the swipe-to-delete handler reads rows from.
 */
package com.example.multibarcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.BizonylatokKosarTetelAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.IBizonylat;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.BizonylatAdat;
import com.example.multibarcode.model.BizonylatokKosarTetelAdat;
import com.example.multibarcode.model.TetelAdat;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BizonylatokKosarTetelek extends BaseActivity{
    /**
     * Passed to requestPermissions when the surface callback finds no camera permission, and
     * matched again in onRequestPermissionsResult to restart the camera.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private SurfaceView surfaceView;
    FrameLayout frameLayout_surfaceView;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Kept in a field so the next initializeBarcodeScanner call can remove it from the holder, and
     * so onRequestPermissionsResult can call its surfaceCreated directly.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Created once in initializeComponent and released in onDestroy; it plays the short tone after
     * each accepted camera read.
     */
    private ToneGenerator toneGen;
    private TextView barcodeText;
    private Button reloadbutton;
    /**
     * Wall-clock milliseconds of the last accepted detection; receiveDetections drops any
     * detection that comes 1000 ms or less after it.
     */
    private long lastScanTime = 0;
    private EditText editTextBarcode;
    private TextView textViewKosarId, textViewKosarKelte, textViewKosarVevo, textViewVegosszeg, textViewNettoVegosszeg, textViewTalaltTermekCikkszam, textViewTalaltTermekNev, textViewMennyisegiEgyseg, TextViewEgysegar;
    private EditText editTextMennyiseg;
    private Button buttonAdd, buttonRogzites, buttonMegszakitas;
    private RecyclerView recyclerViewKosarTetelek;
    private Button buttonTermekSzoveges;
    /**
     * Parsed from the intent in onCreate and replaced after each successful save or delete
     * refresh; its code keys every server request in this activity.
     */
    private BizonylatAdat bizonylatAdat;
    /**
     * The item currently in the editor. Null means none is chosen, and
     * RetrofitKosarTetelRogziteseAdatbazisba then refuses to save.
     */
    private TetelAdat tetelAdat;
    /**
     * Rebuilt on every list load; RetrofitDeleteKosarTetel reads the swiped row from it by adapter
     * position.
     */
    private BizonylatokKosarTetelAdapter adapter;
    private LinearLayout layoutTermek;
    /**
     * Editor mode: "" while the editor is closed, "insert" after the add button, and "edit" after
     * tetelModositas.
     */
    public String layoutTermekFajta;
    /**
     * Server key of the row being edited; it stays empty for inserts and is always sent as the
     * last argument of the save request.
     */
    public String editalt_kosarsorszam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizonylatok_kosar_tetelek);

        // XML komponensek átadása változoknak
        initializeComponent();

        Intent intent = getIntent();

        Gson gson = new Gson();
        // The caller hands over the bizonylat as a JSON string under "bizonylatAdatString". It
        // must be parsed here, because onResume runs after onCreate and reads its code to load the
        // list.
        String jsonString_bizonylatAdat = intent.getStringExtra("bizonylatAdatString");
        this.bizonylatAdat = gson.fromJson(jsonString_bizonylatAdat, BizonylatAdat.class);


        // The header is filled once here from the intent data; later refreshes call the same
        // method after replacing bizonylatAdat.
        FejreszadatBetolteseBizonylatAdatbol();

    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Kosar-log", "onActivityResult : " + requestCode + ", " + resultCode + ", " + data);
        // The switch tests the result code, not the request code: 2 is the search activity's
        // success result. Any other result, such as a cancel, falls to default and leaves the
        // editor unchanged.
        switch (resultCode) {
            case 2: // Szöveges keresés sikeres, leltárról
                String tetelKod = data.getStringExtra("tetel_kod");
                Gson gson = new Gson();
                String jsonString = data.getStringExtra("LeltarbolKeresesTetelAdatString");
                // The search result replaces tetelAdat just as a barcode lookup does, so the save
                // button will post this item.
                tetelAdat = gson.fromJson(jsonString, TetelAdat.class);
                textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
                textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
                textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
                TextViewEgysegar.setText(tetelAdat.getbruttoEgysegAr() + " Ft");
                // Both buttons are only enabled here, not made visible; their visibility comes
                // from the add or edit action that opened the editor.
                buttonRogzites.setEnabled(true);
                buttonMegszakitas.setEnabled(true);
                Log.d("Kosar-log", "szövegestétel: " + tetelAdat.getKod());
                // Focus moves to the quantity field with the keyboard open, so the next input is
                // the amount for the item just found.
                editTextMennyiseg.requestFocus();
                showVirtualKeyboard();


                break;
            default:
                break;
        }
    }


    /**
     * -- Button
     *      buttonTermekSzoveges
     *
     * -- EditText
     *      editTextMennyiseg
     *
     * -- TextView
     *      textViewKosarVevo
     *      textViewKosarId
     *      textViewKosarKelte
     *      textViewTalaltTermekCikkszam
     *      textViewTalaltTermekNev
     *
     */
    private void initializeComponent() {
        // Both mode fields are reset before any listener below can read them.
        this.layoutTermekFajta = "";
        this.editalt_kosarsorszam = "";
        // TextView & EditText Components
        textViewKosarId = findViewById(R.id.textViewKosarId);
        textViewKosarKelte = findViewById(R.id.textViewKosarKelte);
        textViewKosarVevo = findViewById(R.id.textViewKosarVevo);
        textViewVegosszeg = findViewById(R.id.textViewVegosszeg);
        textViewNettoVegosszeg = findViewById(R.id.textViewNettoVegosszeg);
        textViewTalaltTermekCikkszam = findViewById(R.id.textViewTalaltTermekCikkszam);
        textViewTalaltTermekNev = findViewById(R.id.textViewTalaltTermekNev);
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        TextViewEgysegar = findViewById(R.id.TextViewEgysegar);

        // Kamera Vonalkód Components
        surfaceView = findViewById(R.id.surface_view);
        frameLayout_surfaceView = findViewById(R.id.surface_view_frame);
        barcodeText = findViewById(R.id.barcode_text);
        // Plays on the music stream at full volume; it is used only for the beep after a camera
        // read.
        toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        // Új termék hozzáadása Components
        layoutTermek = findViewById(R.id.layoutTermek);
        // The editor panel stays hidden until the add button or tetelModositas opens it.
        layoutTermek.setVisibility(View.GONE);
        // Button Components
        buttonAdd = findViewById(R.id.buttonAdd);
        // Add clears the editor, switches to insert mode with an empty row key, and then picks the
        // barcode input. For example, a setting of "camera" calls setupCamera, while any other
        // value shows the text field.
        buttonAdd.setOnClickListener(view -> {
            tetelAdatMezoTorles();
            layoutTermek.setVisibility(View.VISIBLE);
            layoutTermekFajta = "insert";
            editalt_kosarsorszam = "";
            buttonRogzites.setVisibility(View.VISIBLE);
            buttonMegszakitas.setVisibility(View.VISIBLE);
            // The setting is read on every click, so a change of reading mode takes effect on the
            // next add or edit.
            String vonalkodMode = AppSettings.getVonalkodOlvasasModja(BizonylatokKosarTetelek.this);
            if (vonalkodMode.equals("camera")) {
                setupCamera();
            } else {
                setupBarcodeInput();
            }
        });
        buttonTermekSzoveges = findViewById(R.id.buttonTermekSzoveges);
        // Opens SzovegesKeresesActivity with request code 2, passing the flag "LeltarbolKereses" =
        // "1" and the bizonylat's partner code. Its result is handled in onActivityResult under
        // result code 2.
        buttonTermekSzoveges.setOnClickListener(view -> {
            // Intent kitöltése
            Intent intent = new Intent(BizonylatokKosarTetelek.this, SzovegesKeresesActivity.class);
            intent.putExtra("LeltarbolKereses", "1");
            intent.putExtra("kapott_partner_kod", bizonylatAdat.getPartnerKod());
            // Indítás
            startActivityForResult(intent, 2);
        });
        reloadbutton = findViewById(R.id.reloadButton);
        // Each accepted camera read stops and releases the camera source, so this button builds a
        // fresh scanner for the next read.
        reloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeBarcodeScanner();
            }
        });




        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        // Selecting all on focus means typing replaces the preset quantity, such as the default
        // "1", instead of appending to it.
        editTextMennyiseg.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextMennyiseg.selectAll();
            }
        });

        buttonRogzites = findViewById(R.id.buttonRogzites);
        // All validation and the server request happen in RetrofitKosarTetelRogziteseAdatbazisba.
        buttonRogzites.setOnClickListener(view -> {RetrofitKosarTetelRogziteseAdatbazisba();});

        // Hidden until an item is found or an edit begins.
        buttonRogzites.setVisibility(View.GONE);

        buttonMegszakitas = findViewById(R.id.buttonMegszakitas);
        // Cancel closes the editor and resets the mode and row key. tetelAdat itself is kept until
        // the next add or edit clears or replaces it.
        buttonMegszakitas.setOnClickListener(view -> {
                            layoutTermek.setVisibility(View.GONE);
                            layoutTermekFajta = "";
                            editalt_kosarsorszam = "";
                            buttonRogzites.setVisibility(View.GONE);
                            buttonMegszakitas.setVisibility(View.GONE);
                            hideVirtualKeyboard();
        });
        buttonMegszakitas.setVisibility(View.GONE);

        editTextBarcode = findViewById(R.id.editTextBarcode);
        // Hides the keyboard at start, so it does not open for the barcode field.
        hideVirtualKeyboard();

        // The text field is processed only when its text ends in a newline. For example, typing
        // "5991234" waits, and "5991234\n" looks up "5991234". Clearing the field with setText("")
        // also lands here, with length 0.
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty check guards charAt on an empty text and also ignores the clearing
                // done after each lookup.
                if(s.length() == 0) return;
                // A feldolgozás csak Enter leütésre indul
                char lastChar = s.charAt(s.length() - 1);
                if(lastChar == '\n') {
                    // Only the trailing newline is stripped: "ABC\n" becomes "ABC". An earlier
                    // newline stays in the text, because only the last character is tested.
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    TetelAdatokBetolteseVonalkodosAzonositassal(barcode);

                    // The lookup runs asynchronously, so these background resets and the focus
                    // change happen before its response arrives.
                    editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    editTextMennyiseg.requestFocus();

                }
            }
        });

        // Lista deklarálása
        recyclerViewKosarTetelek = findViewById(R.id.recyclerViewKosarTetelek);

        // simpleCallback is an instance field, so it is already initialised when onCreate runs,
        // even though it appears later in the class. It enables deleting a row by swiping it
        // right.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewKosarTetelek);


    }

    // <editor-fold defaultstate="collapsed" desc="Kamera Components">
    // --- Kamera Components ---
    private void setupCamera() {
        Log.d("Kosar-log", "setupCamera");
        Log.d("Kosar-log", "frameLayout_surfaceView");
        frameLayout_surfaceView.setVisibility(View.VISIBLE);
        Log.d("Kosar-log", "barcodeText");
        barcodeText.setVisibility(View.GONE);
        Log.d("Kosar-log", "editTextBarcode");
        editTextBarcode.setVisibility(View.GONE);           // Szöveg beolvásáshoz szükséges
        Log.d("Kosar-log", "reloadbutton");
        reloadbutton.setVisibility(View.GONE);
        Log.d("Kosar-log", "initializeBarcodeScanner");
        initializeBarcodeScanner();
    }

    /**
     * Text mode hides the camera preview and the reload button and shows the barcode text field
     * that the TextWatcher reads.
     */
    private void setupBarcodeInput() {
        Log.d("Kosar-log", "setupBarcodeInput");
        frameLayout_surfaceView.setVisibility(View.GONE);
        barcodeText.setVisibility(View.GONE);
        editTextBarcode.setVisibility(View.VISIBLE);
        reloadbutton.setVisibility(View.GONE);
    }

    /**
     * Tears down any previous camera source, builds a detector for all barcode formats and a
     * 1920x1080 autofocus camera source, then registers the surface callback and the detection
     * processor.
     */
    private void initializeBarcodeScanner() {
        Log.d("Kosar-log", "Kamera újraindítása...");

        reloadbutton.setVisibility(View.GONE);

        // The old source is stopped and released first, so the camera is free for the new one; the
        // null check covers the first call and a source already released after a read.
        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
            cameraSource = null;
        }
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();
        surfaceView.setVisibility(View.GONE); // előbb eltűnik
        surfaceView.setVisibility(View.VISIBLE); // utána visszajön

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The previous call's callback is removed, so the holder has one callback. It reads the
        // cameraSource field, not a captured local, so it acts on the newest source.
        surfaceHolder.removeCallback(surfaceCallback);
        // When the surface exists, the camera starts if permission is granted; otherwise
        // permission is requested, and onRequestPermissionsResult calls this method again once it
        // is granted.
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                Log.d("Kosar-log", "Surface created, kamera újraindítása...");
                if (ActivityCompat.checkSelfPermission(BizonylatokKosarTetelek.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A start failure is only logged, so the preview stays empty.
                        cameraSource.start(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Kosar-log", "Hiba történt a kamera újraindításakor: " + e.getMessage(), e);
                    }
                } else {
                    Log.w("Kosar-log", "A kamera engedély nem lett megadva.");
                    ActivityCompat.requestPermissions(BizonylatokKosarTetelek.this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {}

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                Log.d("Kosar-log", "Surface destroyed, kamera leállítása...");
                // Only stopped here; the source is released after a read, by the next
                // initializeBarcodeScanner, or in onDestroy.
                cameraSource.stop();
            }

        };
        surfaceHolder.addCallback(surfaceCallback);

        // Vision delivers detections off the main thread, so every view and network call below is
        // posted to the UI thread through barcodeText.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {}

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Throttle, for example: a read at 5000 ms is accepted, one at 5600 ms is dropped
                // (600 ≤ 1000), and one at 6100 ms would pass. It covers detections already queued
                // before the camera stops.
                if (barcodes.size() > 0 && System.currentTimeMillis() - lastScanTime > 1000) {
                    lastScanTime = System.currentTimeMillis();
                    // Only the first detected item is used, even when a frame contains several
                    // barcodes.
                    Barcode barcode = barcodes.valueAt(0);
                    String scannedValue = barcode.displayValue;

                    // The value is captured as a final local, so the posted code uses exactly the
                    // barcode that was accepted.
                    barcodeText.post(() -> {
                        barcodeText.setText(scannedValue);

                        // Hangjelzés
                        toneGen.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

                        // Lekérdezés szerverről
                        TetelAdatokBetolteseVonalkodosAzonositassal(scannedValue);

                        // Kamera leállítás + újra gomb láthatóvá tétele
                        cameraSource.stop();
                        cameraSource.release();
                        // After the stop and release above, a new read needs the reload button,
                        // which rebuilds the source through initializeBarcodeScanner.
                        reloadbutton.setVisibility(View.VISIBLE);
                    });
                }
            }
        });

    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Bizonylat adat beolvasás">
    // --- Bizonylat kód szerinti bizonylat adat Lekérdezések ---
    public interface BizonylatAdatCallback {
        /**
         * RetrofitBizonylatAdatBetoltes calls exactly one of these two methods for each request.
         */
        void onSuccess(BizonylatAdat data);
        void onError(Throwable t);
    }

    /**
     * Fetches the bizonylat by code and current user. The response is a list and only its first
     * element is passed on; a non-2xx status, a null body or an empty list all go to onError with
     * a generic exception.
     */
    private void RetrofitBizonylatAdatBetoltes(String BizonylatKod, BizonylatAdatCallback callback ) {
        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class, this);
        iBizonylat.bizonylatok(BizonylatKod, AppSettings.getFelhasznalo(this)).enqueue(new Callback<List<BizonylatAdat>>() {
            @Override
            public void onResponse(Call<List<BizonylatAdat>> call, Response<List<BizonylatAdat>> response) {
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    callback.onSuccess(response.body().get(0));// Visszatérés az első elemmel
                } else {
                    callback.onError(new Exception("Üres válasz vagy nem sikerült"));
                }
            }

            @Override
            public void onFailure(Call<List<BizonylatAdat>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Bizonylat fejléc adatok betöltése">
    // --- Bizonylat fejléc adatok --
    private void FejreszadatBetolteseBizonylatAdatbol() {
        // Fills the header views from bizonylatAdat. For example, a net total of "1000" and a
        // gross total of "1270" show as "(1000)" and "1270 Ft"; the values are displayed exactly
        // as they arrive.
        textViewKosarId.setText(bizonylatAdat.getBizonylatKod());
        textViewKosarKelte.setText(bizonylatAdat.getBizonylatKelte());
        textViewKosarVevo.setText(bizonylatAdat.getPartnerNev());
        textViewNettoVegosszeg.setText("(" + bizonylatAdat.getnettoOsszeg() + ")");
        textViewVegosszeg.setText(bizonylatAdat.getbruttoOsszeg() + " Ft");

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Új Termék adatok beolvasás">
    // --- Termék adatok ---
    private void TetelAdatokBetolteseVonalkodosAzonositassal(String barcode) {
        // The text field is disabled while the lookup is pending, so a second newline-ended input
        // cannot start another request before this one finishes.
        hideVirtualKeyboard();

        editTextBarcode.setEnabled(false);
        ITetelService  api = ServiceGenerator.createService(ITetelService.class, this);

        // Sends the barcode, the bizonylat's partner code, the literal "1" and the warehouse codes
        // from the settings, and expects one item.
        api.tetelAdat(barcode, bizonylatAdat.getPartnerKod(), "1", AppSettings.getRaktarkodok(BizonylatokKosarTetelek.this)).enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                // A 2xx reply fills the editor from the body, shows and enables save and cancel,
                // and moves focus to the quantity field.
                if (response.isSuccessful()) {
                    tetelAdat = response.body();
                    textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
                    textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
                    textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
                    TextViewEgysegar.setText(tetelAdat.getbruttoEgysegAr() + " Ft");

                    buttonRogzites.setVisibility(View.VISIBLE);
                    buttonRogzites.setEnabled(true);
                    buttonMegszakitas.setVisibility(View.VISIBLE);

                    Toast.makeText(getApplicationContext(), "Termékadat betöltve!", Toast.LENGTH_SHORT).show();
                    editTextMennyiseg.requestFocus();
                    showVirtualKeyboard();
                } else {
                    // A non-2xx reply clears tetelAdat, so the save check refuses until a valid
                    // item is found again.
                    tetelAdat = null;
                    Toast.makeText(getApplicationContext(), "Hibás vonalkód!", Toast.LENGTH_SHORT).show();
                    editTextBarcode.requestFocus();
                }
                // The scanned text is cleared here and in onFailure, so the next scan starts in an
                // empty field.
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);

            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                // A network failure clears the item in the same way and returns focus to the
                // barcode field for a new read.
                tetelAdat = null;
                Toast.makeText(getApplicationContext(), "Hiba történt!", Toast.LENGTH_SHORT).show();
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Új Tétel hozzáadása a bizonylathoz">
    // --- Tétel hozzáadása ---
    private void RetrofitKosarTetelRogziteseAdatbazisba() {
        // The checks run in this order: an item must be chosen, edit mode needs a row key, and the
        // quantity must not be empty. After that the buttons are disabled, the amounts are
        // computed and the request is sent.
        clearMessage();
        hideVirtualKeyboard();
        Log.e("Kosar-log", "RetrofitKosarTetelRogziteseAdatbazisba");
        if(tetelAdat==null) {    // Ha a tételadat üres
            Toast.makeText(getApplicationContext(), "A termék megadása kötelező!", Toast.LENGTH_LONG).show();
            return ;
        }

        // Ha szerkesztés módban nincs It (ilyen nem szabadna lennie)
        if("edit".equals(this.layoutTermekFajta) && "".equals(this.editalt_kosarsorszam)){
            Toast.makeText(getApplicationContext(), "Belső hiba, a módosítás nem lehetséges a kód hiányában!", Toast.LENGTH_LONG).show();
            return ;
        }

        String MEN = editTextMennyiseg.getText().toString();
        // Only emptiness is checked here. A comma decimal such as "1,5" is read as "1.5" below,
        // and a text that is no number is refused there with the same message.
        if(MEN.isEmpty()==true){    // Ha a mennyiség adat üres
            Toast.makeText(getApplicationContext(), "A mennyiség megadása kötelező!", Toast.LENGTH_SHORT).show();
            return ;
        }
        Log.e("Kosar-log", "RetrofitKosarTetelRogziteseAdatbazisba - ellenőrzés vége");

        // Gombok inaktívvá tétele
        buttonRogzites.setEnabled(false);
        buttonMegszakitas.setEnabled(false);

        // API ServiceGenerator creation
        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class, this);

        double doubleMEN;
        try {
            // A comma decimal is accepted: "1,5" becomes "1.5", which parses to 1.5.
            doubleMEN = Double.parseDouble(MEN.replace(",", "."));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "A mennyiség megadása kötelező!", Toast.LENGTH_SHORT).show();
            buttonRogzites.setEnabled(true);
            buttonMegszakitas.setEnabled(true);
            return;
        }
        // Lokális tizedesjel kezelés (vessző vagy pont)
        double doubleBruttoEgysegAr = Double.parseDouble(tetelAdat.getbruttoEgysegAr().replace(" ", "").replace(",", "."));
        double doubleNettoEgysegAr = Double.parseDouble(tetelAdat.getnettoEgysegAr().replace(" ", "").replace(",", "."));

        // Worked example: a gross unit price of 1270, a net unit price of 1000 and a quantity of
        // 1.5 give a difference of 270 × 1.5 = 405.0 and a net amount of 1000 × 1.5 = 1500.0.
        double doubleAfaOsszeg = (doubleBruttoEgysegAr-doubleNettoEgysegAr)*doubleMEN;
        double doubleNettoOsszeg = (doubleNettoEgysegAr)*doubleMEN;

        // Locale.US always gives a dot and two decimals, for example "405.00" and "1500.00",
        // whatever the device locale is.
        String strAfaOsszeg = String.format(Locale.US, "%.2f", doubleAfaOsszeg);
        String strNettoOsszeg = String.format(Locale.US, "%.2f", doubleNettoOsszeg);

        Log.e("Kosar-log", "strAfaOsszeg; strNettoOsszeg: " + strAfaOsszeg + strNettoOsszeg);

        // háttér ürítése
        editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));

        Log.e("Kosar-log", "tetel_adat_rogzites Adat: "
                +AppSettings.getFelhasznalo(BizonylatokKosarTetelek.this)+"; "
                +bizonylatAdat.getBizonylatKod()+"; "
                +tetelAdat.getKod()+"; "
                +MEN+"; "
                +strAfaOsszeg    +"; "
                +tetelAdat.getbruttoEgysegAr()+"; "
                +tetelAdat.getnettoEgysegAr()+"; "
                +strNettoOsszeg+"; "
                +this.editalt_kosarsorszam);
        // Tétel rögzítés API hívás
        Call<ResponseBody> call = iBizonylat.bizonylatKosarTetelFelvitele(
                AppSettings.getFelhasznalo(BizonylatokKosarTetelek.this),
                bizonylatAdat.getBizonylatKod(),
                tetelAdat.getKod(),
                MEN,
                strAfaOsszeg    ,
                tetelAdat.getbruttoEgysegAr(),
                tetelAdat.getnettoEgysegAr(),
                strNettoOsszeg,
                this.editalt_kosarsorszam
        );

        // Async hívás
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ha nem sikerült a rögzítés
                if(response.isSuccessful() == false) {
                    try {
                        // The error body is read once into errBody; the quotes are then stripped
                        // so that a body such as "-10" in quotes matches the case labels.
                        String errBody = response.errorBody().string();
                        // Hibakezelés
                        Log.e("Kosar-log", "=== Retrofit Hiba ===");
                        Log.e("Kosar-log", "URL: " + call.request().url());
                        Log.e("Kosar-log", "Módszer: " + call.request().method());

                        Log.e("Kosar-log", "HTTP kód: " + response.code());
                        Log.e("Kosar-log", "Üzenet: " + response.message());
                        Log.e("Kosar-log", "Body: " + errBody); // 200 vagy 201 esetén nem látható

                        String strKod = errBody.replace("\"","");
                        // -30, -10 and -20 each have their own message. Any other code is shown as
                        // is; for example, a body of -99 shows "Hibakód: -99".
                        switch (strKod) {
                            case "-30":
                                Toast.makeText(getApplicationContext(), "A módosítás miatt keletkezne duplikált tétel!", Toast.LENGTH_SHORT).show();
                                break;
                            case "-10":
                                Toast.makeText(getApplicationContext(), "Ez a tétel már benne van a kosárban!", Toast.LENGTH_SHORT).show();
                                break;
                            case "-20":     // Ha nem találja szerkesztésnél
                                Toast.makeText(getApplicationContext(), "A kosárban nem létezik ez a tétel!", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "Hibakód: " + strKod, Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        // Reached when the error body cannot be read as a string.
                        Toast.makeText(getApplicationContext(), "Ismeretlen hiba...", Toast.LENGTH_LONG).show();
                        e.printStackTrace();

                    }
                } else {        // Sikerült a rögzítés
                    // On success the editor is cleared and closed, and then the header and the
                    // list are reloaded from the server.
                    Toast.makeText(getApplicationContext(), "Rögzítés sikerült!", Toast.LENGTH_SHORT).show();
                    // háttér ürítése
                    editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    // Editor mezők aktuális adattartalmak törlése
                    tetelAdatMezoTorles();

                    // ujfelvitel mező elrejtése
                    layoutTermek.setVisibility(View.GONE);
                    layoutTermekFajta = "";
                    editalt_kosarsorszam = "";
                    buttonRogzites.setVisibility(View.GONE);
                    buttonMegszakitas.setVisibility(View.GONE);
                    hideVirtualKeyboard();

                    // Fejlécadatok és lista frissítése
                    RetrofitBizonylatAdatBetoltes(bizonylatAdat.getBizonylatKod(), new BizonylatAdatCallback() {
                        @Override
                        public void onSuccess(BizonylatAdat data) {
                            Log.d("Bizonylat", "Kód: " + data.getBizonylatKod());
                            bizonylatAdat = new BizonylatAdat(data);
                            FejreszadatBetolteseBizonylatAdatbol();
                        }

                        @Override
                        public void onError(Throwable t) {
                            Log.e("Bizonylat", "Hiba: " + t.getMessage());
                        }
                    });

                    // Uses bizonylatAdat's code as it stands now, before the header request above
                    // has returned.
                    RetrofitKosarTetelekBeolvasasa(bizonylatAdat.getBizonylatKod());

                }
                // Gombok aktiválása.
                buttonRogzites.setEnabled(true);
                buttonMegszakitas.setEnabled(true);


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the editor stays open with its values, so the user can
                // retry the save.
                Toast.makeText(getApplicationContext(), "Hiba történt!?", Toast.LENGTH_SHORT).show();
                // Gombok aktiválása.
                buttonRogzites.setEnabled(true);
                buttonMegszakitas.setEnabled(true);
            }

        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        RetrofitKosarTetelekBeolvasasa(bizonylatAdat.getBizonylatKod());
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The surface callback starts the camera, now that the permission is granted.
            surfaceCallback.surfaceCreated(surfaceView.getHolder());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        toneGen.release();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }
    /**
     * Resets the editor to the "no item" state: tetelAdat is null, the labels show "?", the
     * quantity is "1" and the barcode field is empty.
     */
    private void tetelAdatMezoTorles() {
        tetelAdat = null;
        textViewTalaltTermekCikkszam.setText("?");
        textViewTalaltTermekNev.setText("?");
        textViewMennyisegiEgyseg.setText("?");
        editTextMennyiseg.setText("1");
        // Clearing the barcode field calls afterTextChanged with length 0, which returns at once,
        // so no lookup starts.
        editTextBarcode.setText("");
        TextViewEgysegar.setText("");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Kosár tételek beolvasása">
    // --- Kosár tételek beolvasás ---
    private void RetrofitKosarTetelekBeolvasasa(String BizonylatKod) {

        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class, this);
        Log.d("Kosar-log", BizonylatKod);
        Call<List<BizonylatokKosarTetelAdat>> call = iBizonylat.bizonylatKosarTetelek(BizonylatKod);

        // Retrofit Request Perform Asynchronously
        call.enqueue(new Callback<List<BizonylatokKosarTetelAdat>>() {
            @Override
            public void onResponse(Call<List<BizonylatokKosarTetelAdat>> call, Response<List<BizonylatokKosarTetelAdat>> response) {
                if(response.isSuccessful() == true) {
                    Log.d("Kosar-log", "success - TetelekBeolvasasa");
                    // Each load builds a new adapter from the response and re-attaches the layout
                    // manager and animator; the divider is added only once.
                    adapter = new BizonylatokKosarTetelAdapter(BizonylatokKosarTetelek.this, response.body());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewKosarTetelek.setLayoutManager(layoutManager);
                    recyclerViewKosarTetelek.setItemAnimator(new DefaultItemAnimator());
                    if (recyclerViewKosarTetelek.getItemDecorationCount() == 0) {
                        recyclerViewKosarTetelek.addItemDecoration(new DividerItemDecoration(BizonylatokKosarTetelek.this, LinearLayoutManager.VERTICAL));
                    }
                    recyclerViewKosarTetelek.setAdapter(adapter);
                } else {
                    Log.e("Flexo", "error1: " + BizonylatKod);
                    Log.e("Flexo", response.message() );
                }
                // The keyboard is hidden after any HTTP reply, but not when the request fails with
                // onFailure.
                hideVirtualKeyboard();
            }
            @Override
            public void onFailure(Call<List<BizonylatokKosarTetelAdat>> call, Throwable t) {
                // we have error
                Log.e("Flexo", "error2");
            }
        });
    }

    /**
     * No drag directions are given and onMove returns false, so rows cannot be reordered; only a
     * swipe to the right is handled.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            // The row is looked up by this position inside RetrofitDeleteKosarTetel, before the
            // request is sent.
            int position = viewHolder.getAdapterPosition();
            RetrofitDeleteKosarTetel(position);

        }
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Draws a red background and the delete icon behind the row while it is swiped right;
            // the super call then moves the row itself.
            new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    .addSwipeRightBackgroundColor(ContextCompat.getColor(BizonylatokKosarTetelek.this, android.R.color.holo_red_dark))
                    .addSwipeRightActionIcon(R.drawable.ic_delete)
                    .create()
                    .decorate();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };

    /**
     * Sends the swiped row's key and the current user. On success the row is removed locally, and
     * then the header and the list are reloaded; on any failure the list is redrawn so the swiped
     * row shows again.
     */
    public void RetrofitDeleteKosarTetel(int itemPosition) {

        BizonylatokKosarTetelAdat kosarTetelAdat = this.adapter.getData().get(itemPosition);
        IBizonylat iBizonylat = ServiceGenerator.createService(IBizonylat.class, this);
        Call<ResponseBody> call = iBizonylat.bizonylatKosarTetelTorlese(kosarTetelAdat.getKosarSorKod(), AppSettings.getFelhasznalo(this));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ha hibába ütközik successfulra is jólehet false. Ilyenkor az OnFailure nem hívódik meg.
                if(response.isSuccessful() == true) {   // Törlés sikeres
                    // The row is removed from the current adapter at once; the reload below then
                    // replaces the adapter with the server's list.
                    adapter.deleteItem(itemPosition);
                    adapter.notifyItemRemoved(itemPosition);
                    Toast.makeText(getApplicationContext(), "Tétel törölve", Toast.LENGTH_SHORT).show();

                    // Fejlécadatok és lista frissítése
                    Log.e("Kosar-RetrofitDeleteKosarTetel", "bizonylat: " + bizonylatAdat.getBizonylatKod());
                    RetrofitBizonylatAdatBetoltes(bizonylatAdat.getBizonylatKod(), new BizonylatAdatCallback() {
                        @Override
                        public void onSuccess(BizonylatAdat data) {
                            Log.d("Bizonylat", "Kód: " + data.getBizonylatKod());
                            bizonylatAdat = new BizonylatAdat(data);
                            FejreszadatBetolteseBizonylatAdatbol();

                        }

                        @Override
                        public void onError(Throwable t) {
                            Log.e("Bizonylat", "Hiba: " + t.getMessage());
                        }
                    });
                    RetrofitKosarTetelekBeolvasasa(bizonylatAdat.getBizonylatKod());

                }
                else {  // Törlés sikertelen
                    // The swiped row is shown again, as it still exists.
                    adapter.notifyDataSetChanged();
                    try {
                        String errBody = response.errorBody().string();
                        // Hibakezelés
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "=== RetrofitDeleteKosarTetel Hiba === (kod: " + kosarTetelAdat.getKosarSorKod() +")");
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "URL: " + call.request().url());
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "Módszer: " + call.request().method());
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "HTTP kód: " + response.code());
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "Üzenet: " + response.message());
                        Log.e("Kosar-RetrofitDeleteKosarTetel", "Body: " + errBody); // 200 vagy 201 esetén nem látható
                        String strKod = errBody.replace("\"","");

                        // For a 404 the not-found message is shown, and the switch below still
                        // runs, so a second message for the body code follows.
                        if (response.code() == 404) {
                            Log.e("Kosar-log", "Not Found: " + response.message());
                            Toast.makeText(getApplicationContext(), "A törlendő tétel nem található!", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("Kosar-log", "Error: " + response.code());
                        }

                        switch (strKod) {
                            case "-10":
                                Toast.makeText(getApplicationContext(), "Ez a tétel már benne van a kosárban!", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "Hibakód: " + strKod, Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "Ismeretlen hiba...", Toast.LENGTH_LONG).show();
                        e.printStackTrace();

                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Kosar-RetrofitDeleteKosarTetel", "onFailure hiba (kod: " + kosarTetelAdat.getKosarSorKod() +")");
                // A network failure also redraws the list, so the swiped row slides back.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads an existing row into the editor in edit mode. It builds a new tetelAdat from the row's
     * fields, so a save posts this row's item with its row key.
     */
    public void tetelModositas(BizonylatokKosarTetelAdat kosarTetelAdat) {
        Log.d("Kosar-BizonylatokKosarTetelek", "tetelModositas; kapottBizonylatokKosarTetelAdat: " + kosarTetelAdat.getKosarCikkszam());

        this.tetelAdat = null;
        this.tetelAdat = new TetelAdat();
        this.tetelAdat.setKod(kosarTetelAdat.getKosarTetelKod());
        this.tetelAdat.setCikkszam(kosarTetelAdat.getKosarCikkszam());
        this.tetelAdat.setMegnevezes(kosarTetelAdat.getKosarTetelNev());
        // Prices are normalised the same way the save step parses them: "1 270,00" is stored as
        // "1270.00" and displayed as "1270.00 Ft".
        this.tetelAdat.setbruttoEgysegAr(kosarTetelAdat.getKosarBruttoEgysegar().replace(" ", "").replace(",", "."));
        this.tetelAdat.setnettoEgysegAr(kosarTetelAdat.getKosarNettoEgysegar().replace(" ", "").replace(",", "."));
        this.tetelAdat.setMennyisegiEgyseg(kosarTetelAdat.getKosarMennyisegiEgyseg());
        Log.d("Kosar-BizonylatokKosarTetelek", "tetelAdat felülírva: " + this.tetelAdat.getCikkszam() + "; egységárak: " + this.tetelAdat.getnettoEgysegAr() + "; " + this.tetelAdat.getbruttoEgysegAr());

        textViewTalaltTermekCikkszam.setText(this.tetelAdat.getCikkszam());
        textViewTalaltTermekNev.setText(this.tetelAdat.getMegnevezes());
        textViewMennyisegiEgyseg.setText(this.tetelAdat.getMennyisegiEgyseg());
        TextViewEgysegar.setText(this.tetelAdat.getbruttoEgysegAr() + " Ft");
        // The quantity is normalised too, so "2,5" appears as "2.5".
        editTextMennyiseg.setText(kosarTetelAdat.getKosarMennyiseg().replace(" ", "").replace(",", "."));

        Log.d("Kosar-BizonylatokKosarTetelek", "mezők értékadás kész: " + textViewTalaltTermekCikkszam.getText());
        layoutTermek.setVisibility(View.VISIBLE);
        layoutTermekFajta = "edit";
        // With this key set, the save sends the row key so the server changes that row, and its
        // -20 and -30 replies apply to the edit.
        editalt_kosarsorszam = kosarTetelAdat.getKosarSorKod();
        buttonRogzites.setVisibility(View.VISIBLE);
        buttonMegszakitas.setVisibility(View.VISIBLE);


        // Vonalkód mód lekérése
        String vonalkodMode = AppSettings.getVonalkodOlvasasModja(BizonylatokKosarTetelek.this);
        // In camera mode a fresh source is built and then stopped and released at once, leaving
        // only the reload button. No detection can replace the loaded row's item until the user
        // taps reload.
        if (vonalkodMode.equals("camera")) {
            setupCamera();
            cameraSource.stop();
            cameraSource.release();
            reloadbutton.setVisibility(View.VISIBLE);
        } else {
            setupBarcodeInput();
        }
    }

    // </editor-fold>



}
