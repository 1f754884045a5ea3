/*
 * Runs a stock-taking screen. A shelf code is entered first, which loads the items already counted
 * on that shelf. Items are then picked by camera detection, by a barcode text field or through a
 * text search activity, and each pick triggers an item lookup followed by a shelf-stock lookup
 * that may prefill the expiry. The record button validates the quantity and expiry, then sends a
 * server pre-check, and sends the record request only when that check passes or repeats the status
 * of the previous press. All network work uses enqueued Retrofit calls whose callbacks update the
 * views, and the tetelAdat and leltarFelvitelElotesztStatusz fields carry state between these
 * steps.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.LeltarAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.ILeltarService;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.LeltarAdat;
import com.example.multibarcode.model.LeltarFelvitelElotesztAdat;
import com.example.multibarcode.model.LeltarPolcKeszletAdat;
import com.example.multibarcode.model.LeltarRogzitesAdat;
import com.example.multibarcode.model.TetelAdat;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Leltar1Activity extends BaseActivity {

    /**
     * Request code passed to requestPermissions from the surface callback;
     * onRequestPermissionsResult acts only when this same value comes back.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private SurfaceView surfaceView;
    FrameLayout frameLayout_surfaceView;
    private TextView barcodeText;
    private ToneGenerator toneGen;
    private BarcodeDetector barcodeDetector;
    /**
     * Current camera source; initializeBarcodeScanner rebuilds it, and each accepted detection
     * stops and releases it, so no source serves more than one scan.
     */
    private CameraSource cameraSource;
    /**
     * Holder callback bound to the current camera source, kept so that the next rebuild can remove
     * it from the holder before adding a new one.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Whether the preview surface currently exists: set true in surfaceCreated and false in
     * surfaceDestroyed. initializeBarcodeScanner reads it to decide whether it must start the new
     * source itself.
     */
    private boolean surfaceLetezik;
    private LeltarFelvitelElotesztAdat leltarFelvitelElotesztAdat;
    private Button buttonRogzites, reloadbutton,  buttonTermekSzoveges, buttonPolcbolKilepes;
    private TextView textViewTalaltTermekCikkszam, textViewTalaltTermekNev, textViewMennyisegiEgyseg;
    private EditText editTextBarcode, editTextPolckod, editTextMennyiseg, editTextLejarat;
    private GridLayout gridTermek;
    private RecyclerView recyclerViewLeltarozottTetelek;
    /**
     * Result of the last pre-check: 0 means no check since the last edit of quantity, expiry or
     * barcode, 1 means the check passed, and negative values record which warning or error came
     * back. letarsor_rogzites compares the value from before and after a check to decide whether
     * to record.
     */
    private Integer leltarFelvitelElotesztStatusz;

    /**
     * Item currently chosen for recording. It is set by the barcode lookup or the text search
     * result, and set to null after a failed lookup or a successful record; recording refuses to
     * start while it is null.
     */
    private TetelAdat tetelAdat;

    /**
     * Expiry shared between letarsor_rogzites and the record request it builds inside the
     * pre-check callback.
     */
    String lejarat;

    /**
     * Time of the last accepted camera detection in milliseconds; starting at 0 lets the first
     * detection through, since the current time is far above 1000.
     */
    private long lastScanTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leltar1);
        initializeComponent();
        Log.d("Leltar1Activity-log", "initializeComponent");

        // The scan mode setting chooses between the camera preview and the text field; only camera
        // mode builds a detector and camera source at startup.
        if (AppSettings.getVonalkodOlvasasModja(this).equals("camera")) {
            setupCamera();
        } else {
            setupBarcodeInput();
        }
        // Focus starts on the shelf field because the item grid, record button and list stay
        // hidden until a shelf list has loaded.
        editTextPolckod.requestFocus();
        hideVirtualKeyboard();
    }

    private void setupCamera() {
        Log.d("Leltar1Activity-log", "setupCamera");
        frameLayout_surfaceView.setVisibility(View.VISIBLE);
        barcodeText.setVisibility(View.GONE);
        editTextBarcode.setVisibility(View.GONE);
        reloadbutton.setVisibility(View.GONE);

        initializeBarcodeScanner();
    }

    private void setupBarcodeInput() {
        Log.d("Leltar1Activity-log", "setupBarcodeInput");
        frameLayout_surfaceView.setVisibility(View.GONE);
        barcodeText.setVisibility(View.GONE);
        editTextBarcode.setVisibility(View.VISIBLE);
        reloadbutton.setVisibility(View.GONE);
    }

    /**
     * Builds a new detector and camera source, discarding any previous source, and wires them to
     * the preview surface. It runs at startup in camera mode, from the reload button and after
     * each successful record. An accepted detection stops and releases the source and shows the
     * reload button, so each call allows one scan.
     */
    private void initializeBarcodeScanner() {
        Log.d("Leltar1Activity-log", "Kamera újraindítása...");
        reloadbutton.setVisibility(View.GONE);

        // Ha a cameraSource már létezik, le kell állítani és fel kell szabadítani
        if (cameraSource != null) {
            cameraSource.stop();  // Állítsuk le a kamerát
            cameraSource.release();  // Szabadítsuk fel az erőforrásokat
            cameraSource = null;  // Állítsuk null-ra
        }

        // ALL_FORMATS lets the detector report any barcode symbology it supports rather than a
        // single type.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The source feeds camera frames to the detector; 1920x1080 is only a requested preview
        // size, and the camera picks the closest size it supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);

        // Set the SurfaceHolder Callback to start/stop the camera based on surface lifecycle
        if (surfaceCallback != null) surfaceView.getHolder().removeCallback(surfaceCallback);
        // The previous callback has just been removed, so after each rebuild the holder carries
        // only this one, and it reads the current cameraSource field.
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d("Leltar1Activity-log", "Surface created, kamera újraindítása...");
                surfaceLetezik = true;
                // cameraSource.start needs the runtime CAMERA permission, so the permission is
                // checked on every surface creation before starting.
                if (ActivityCompat.checkSelfPermission(Leltar1Activity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraSource.start(holder);  // Start the camera when the surface is created
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Leltar1Activity-log", "Hiba történt a kamera újraindításakor: " + e.getMessage(), e);
                    }
                } else {
                    Log.w("Leltar1Activity-log", "A kamera engedély nem lett megadva.");
                    // Without permission the camera is not started in this callback;
                    // onRequestPermissionsResult starts it once the user allows it.
                    ActivityCompat.requestPermissions(Leltar1Activity.this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // No action needed in surfaceChanged for now
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d("Leltar1Activity-log", "Surface destroyed, kamera leállítása...");
                // The surface goes away when the preview is hidden or the activity leaves the
                // screen; stopping here frees the camera, and surfaceCreated starts it again when
                // the surface returns.
                surfaceLetezik = false;
                cameraSource.stop();  // Stop the camera when the surface is destroyed
            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);
        // Hiding and showing the view above does not recreate a surface that already exists, so
        // surfaceCreated does not come again: the new source is started on it here.
        if (surfaceLetezik) surfaceCallback.surfaceCreated(surfaceView.getHolder());

        // Set up the barcode processor to handle the barcode detection
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                // Release the barcode detector resources if needed
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive once per processed frame; when several barcodes are in view,
                // only the first entry of the array is used.
                final SparseArray<Barcode> qrCodes = detections.getDetectedItems();

                if (qrCodes.size() > 0) {
                    long currentTime = System.currentTimeMillis();
                    // Throttle: a detection less than 1000 ms after the last accepted one is
                    // dropped. For example, with lastScanTime at 5000, a frame at 5600 is ignored,
                    // while one at 6200 is accepted and moves lastScanTime to 6200.
                    if (currentTime - lastScanTime > 1000) {
                        lastScanTime = currentTime;
                        final String barcode = qrCodes.valueAt(0).displayValue;

                        // Update the UI with the barcode result
                        barcodeText.post(() -> {
                            // post runs this block on the UI thread, where views may be changed;
                            // the processor itself is called from the camera's frame processing
                            // thread.
                            barcodeText.setText(barcode);
                            toneGen.startTone(ToneGenerator.TONE_CDMA_PIP, 150); // Beeping sound
                            // The detected value is looked up as an item code, and the answer
                            // arrives later in the callback of vonalkodBeolvasasa.
                            vonalkodBeolvasasa(barcode);  // Process the barcode

                            // Stop and release the camera after detection
                            cameraSource.stop();
                            // A released source cannot be restarted, so the reload button, which
                            // calls initializeBarcodeScanner, builds a fresh one for the next
                            // item.
                            cameraSource.release();

                            // Show the reload button to allow the user to scan again
                            reloadbutton.setVisibility(View.VISIBLE);
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // surfaceCallback is set whenever this runs, since the permission request is issued only
        // from inside it. An empty grantResults means the request was interrupted, and then
        // nothing happens.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The surface callback starts the camera, now that the permission is granted.
            surfaceCallback.surfaceCreated(surfaceView.getHolder());
        }
    }

    /*  szöveges keresésben kiválasztott tétel kezelése */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Leltar1Activity-log","onActivityResult : " + requestCode + ", " + resultCode + ", " + data);
        // Result code 2 is what the text search returns with a chosen item; its data then carries
        // the item as JSON under LeltarbolKeresesTetelAdatString, which Gson turns back into a
        // TetelAdat.
        if (resultCode == 2) {

            data.getStringExtra("tetel_kod");
            Gson gson = new Gson();
            tetelAdat = gson.fromJson(data.getStringExtra("LeltarbolKeresesTetelAdatString"), TetelAdat.class);

            // From here the steps mirror a successful barcode lookup: show the item, allow
            // recording, fetch the shelf stock for its expiry, then move focus to the quantity.
            textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
            textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
            textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
            buttonRogzites.setEnabled(true);

            Log.e("Leltar1Activity-log","szövegestétel - LeltarPolcKeszletBeolvasasa: " + editTextPolckod.getText().toString() + ", " + tetelAdat.getKod());
            LeltarPolcKeszletBeolvasasa(editTextPolckod.getText().toString(),tetelAdat.getKod());
            showMessage("Sikeres beolvasás!");

            editTextMennyiseg.requestFocus();
            showVirtualKeyboard();
        }
    }



    /**
     * Looks up the views and attaches their listeners. The click lambdas and watchers refer to
     * fields assigned further down, which works because they fire only after this method has
     * finished. It also hides the item grid, record button and list, and resets the pre-check
     * status.
     */
    private void initializeComponent() {
        textViewTalaltTermekCikkszam = findViewById(R.id.textViewTalaltTermekCikkszam);
        textViewTalaltTermekNev = findViewById(R.id.textViewTalaltTermekNev);
        recyclerViewLeltarozottTetelek = findViewById(R.id.recyclerViewLeltarozottTetelek);
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        surfaceView = findViewById(R.id.surface_view);
        frameLayout_surfaceView = findViewById(R.id.surface_view_frame);
        barcodeText = findViewById(R.id.barcode_text);
        // Beep generator for accepted camera scans at full volume on the music stream; it is
        // released in onDestroy.
        toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        buttonPolcbolKilepes=findViewById(R.id.buttonPolcbolKilepes);
        // Leaving a shelf re-enables and clears the shelf field and hides the item views,
        // returning to the same state onCreate sets up, so the next shelf scan starts fresh.
        buttonPolcbolKilepes.setOnClickListener(v -> {
            editTextPolckod.setEnabled(true);
            recyclerViewLeltarozottTetelek.setVisibility(View.GONE);
            gridTermek.setVisibility(View.GONE);
            buttonRogzites.setVisibility(View.GONE);
            editTextPolckod.setText("");
            editTextPolckod.requestFocus();
        });

        buttonTermekSzoveges=findViewById(R.id.buttonTermekSzoveges);
        // Opens the text search with request code 2 and the LeltarbolKereses extra set to "1"; the
        // picked item comes back through onActivityResult.
        buttonTermekSzoveges.setOnClickListener(v -> {
            Intent intent = new Intent(Leltar1Activity.this, SzovegesKeresesActivity.class);
            intent.putExtra("LeltarbolKereses", "1");
            startActivityForResult(intent, 2);
        });

        buttonRogzites=findViewById(R.id.buttonRogzites);
        buttonRogzites.setOnClickListener(v -> letarsor_rogzites());

        reloadbutton = findViewById(R.id.reloadButton);
        // Reload must rebuild the camera source because an accepted detection has released the
        // previous one.
        reloadbutton.setOnClickListener(v -> initializeBarcodeScanner());

        gridTermek = findViewById(R.id.gridTermek);
        gridTermek.setVisibility(View.GONE);
        buttonRogzites.setVisibility(View.GONE);
        recyclerViewLeltarozottTetelek.setVisibility(View.GONE);
        // 0 means no pre-check has run yet, so the first record press is treated as a first check.
        leltarFelvitelElotesztStatusz = 0;

        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        editTextMennyiseg.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s){
                // Any quantity edit invalidates an earlier pre-check: the status returns to 0 and
                // the warning colours are cleared, so a changed value must pass a new check before
                // it is recorded.
                leltarFelvitelElotesztStatusz = 0;
                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });



        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener(this::handleEditTextFocusChange);
        editTextLejarat.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s){
                // Same reset for the expiry field. It also fires when LeltarPolcKeszletBeolvasasa
                // fills in the expiry and when a successful record empties the field.
                leltarFelvitelElotesztStatusz = 0;
                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        editTextPolckod = findViewById(R.id.editTextPolckod);
        editTextPolckod.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s){
                // Empty text, such as the result of setText(""), is ignored before the last
                // character is indexed.
                if (s.length() == 0) return;
                // A shelf code is complete only when the text ends in a newline, which is
                // stripped. For input "A12\n" the list loads for "A12". LeltarTetelBeolvasasa
                // writes the stripped code back into this field, which fires this watcher again,
                // but that text has no trailing newline, so no second lookup starts.
                if (s.charAt(s.length()-1) == '\n') {
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    Log.e("Leltar1Activity-log","polckod: " + barcode);
                    LeltarTetelBeolvasasa(barcode,true);
                }
            }
        });

        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s){
                if (s.length() == 0) return;
                // The barcode field follows the same newline rule. vonalkodBeolvasasa empties the
                // field in its callback, which re-enters this watcher with empty text and returns
                // early.
                if (s.charAt(s.length()-1) == '\n') {
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    vonalkodBeolvasasa(barcode);
                    // A new item invalidates any earlier pre-check, in the same way an edit of
                    // quantity or expiry does.
                    leltarFelvitelElotesztStatusz = 0;
                    editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    editTextMennyiseg.requestFocus();
                 }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The tone generator and camera source hold native resources, so they are released with
        // the activity; the null check covers text input mode, where no camera source may have
        // been built yet.
        super.onDestroy();
        toneGen.release();
        if (cameraSource != null) cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Az alapértelmezett üzenet törlése
        clearMessage();
        // Each return to the screen, including the first after onCreate, puts focus on the shelf
        // field and hides the keyboard.
        editTextPolckod.requestFocus();
        hideVirtualKeyboard();
    }


    /**
     * Loads the items recorded so far for a shelf into the list and reveals the item grid and
     * record button. first is true for a shelf scan and false for the reload after a successful
     * record.
     */
    private void LeltarTetelBeolvasasa(String polckod, Boolean first) {
        // The shelf field stays locked while a shelf is being worked; only the leave-shelf button
        // enables it again.
        editTextPolckod.setEnabled(false);
        editTextPolckod.setText(polckod);
        ILeltarService service = ServiceGenerator.createService(ILeltarService.class,this);
        Log.d("Leltar1Activity-log","PolcSorrendTetelAdat start " + AppSettings.getRaktarkodok(this) + ", " + polckod + ", " + AppSettings.getFelhasznalo(this));
        // The request carries the stored warehouse codes, the shelf code and the user from
        // AppSettings.
        Call<List<LeltarAdat>> call = service.leltarListaTetelek(AppSettings.getRaktarkodok(this), polckod, AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<List<LeltarAdat>>() {
            @Override
            public void onResponse(Call<List<LeltarAdat>> call, Response<List<LeltarAdat>> response) {
                Log.d("Leltar1Activity-log", "PolcSorrendTetelAdat response ");
                if(response.isSuccessful()) {
                    Log.d("Leltar1Activity-log", "PolcSorrendTetelAdat success ");
                    // Each load sets a new adapter and layout manager, replacing whatever the list
                    // showed before.
                    LeltarAdatAdapter adapter = new LeltarAdatAdapter(Leltar1Activity.this, response.body());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewLeltarozottTetelek.setLayoutManager(linearLayoutManager);
                    recyclerViewLeltarozottTetelek.setItemAnimator(new DefaultItemAnimator());
                    // addItemDecoration adds another divider on every call, so it is added only
                    // while the list has none; reloads after recording pass false as well.
                    if(first == true && recyclerViewLeltarozottTetelek.getItemDecorationCount() == 0) recyclerViewLeltarozottTetelek.addItemDecoration(new DividerItemDecoration(Leltar1Activity.this, DividerItemDecoration.VERTICAL));
                    recyclerViewLeltarozottTetelek.setAdapter(adapter);
                    editTextPolckod.requestFocus();
                    hideVirtualKeyboard();
                    gridTermek.setVisibility(View.VISIBLE);
                    buttonRogzites.setVisibility(View.VISIBLE);
                    recyclerViewLeltarozottTetelek.setVisibility(View.VISIBLE);
                    // Focus ends on the barcode field, ready for the first item of this shelf.
                    editTextBarcode.requestFocus();
                }
                else {
                    try {
                        // Error bodies carry a numeric code, possibly in quotes; the quotes are
                        // removed before matching, so a quoted -10 and a bare -10 both match.
                        String errorBodyString = response.errorBody().string().replace("\"","");
                        Log.e("Leltar1Activity-log","LeltarTetelBeolvasasa: " + errorBodyString);
                        Log.e("Leltar1Activity-log","LeltarTetelBeolvasasa2: " + response.message());
                        // -10 rejects the shelf code; -80 still opens the item views, so the shelf
                        // can be worked with an empty list; any other code is shown as received.
                        switch (errorBodyString) {
                            case "-10": showMessage("Hibás polckód!"); break;
                            case "-80": gridTermek.setVisibility(View.VISIBLE); buttonRogzites.setVisibility(View.VISIBLE); recyclerViewLeltarozottTetelek.setVisibility(View.VISIBLE); editTextBarcode.requestFocus(); break;
                            default: showMessage("Hibakód...: " + errorBodyString); break;
                        }
                    } catch (IOException e) {showMessage("Ismeretlen hiba..."); e.printStackTrace(); }
                    // Every error path, -80 included, leaves the list without an adapter, so items
                    // from an earlier shelf do not stay on screen.
                    recyclerViewLeltarozottTetelek.setAdapter(null);
                }
            }
            @Override
            public void onFailure(Call<List<LeltarAdat>> call, Throwable t) {
                Log.e("Leltar1Activity-log","error");
            }
        });
    }

    /* vonalkód adat lekérdezés */
    private void vonalkodBeolvasasa(String cikkszam) {
        // Looks up an item by its scanned code in the stored warehouses. The barcode field is
        // disabled while the request is pending, so no second code can be typed in, and both
        // callbacks clear and re-enable it.
        hideVirtualKeyboard();
        editTextBarcode.setEnabled(false);
        ITetelService service = ServiceGenerator.createService(ITetelService.class,this);
        // Only the scanned code and the warehouse codes vary between calls; the other two
        // arguments are fixed.
        Call<TetelAdat> tetelAdatCall = service.tetelAdat(cikkszam, "", "1", AppSettings.getRaktarkodok(this));
        tetelAdatCall.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if(response.isSuccessful()) {
                    tetelAdat = response.body();
                    textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
                    textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
                    textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
                    buttonRogzites.setEnabled(true);
                    // The shelf stock lookup reads the shelf code from the shelf field, so it
                    // relies on a shelf having been entered; its answer may fill in the expiry.
                    LeltarPolcKeszletBeolvasasa(editTextPolckod.getText().toString(),tetelAdat.getKod());
                    showMessage("Sikeres beolvasás!");
                    editTextMennyiseg.requestFocus();
                    showVirtualKeyboard();
                }
                else {
                    // A failed lookup clears the item, so a record press after a bad code stops at
                    // the required-item check instead of recording the previous item.
                    tetelAdat = null;
                    // hiba típus kezelése
                    showMessage("Hibás vonalkód!");
                    editTextBarcode.requestFocus();
                }
                // Runs for both success and error responses; the empty text re-enters the field
                // watcher, which returns early.
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
            }
            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                tetelAdat = null;
                // hiba típus kezelése
                showMessage("Hiba történt!");
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
        });
    }





    private void letarsor_rogzites() {
        // Validates the inputs, runs a server pre-check and, depending on its result and on the
        // status before the press, sends the record request. The first check that reports a
        // problem only shows a warning; pressing again without editing records once the check
        // returns the same status.
        clearMessage();

        hideVirtualKeyboard();
        // The shelf code comes from the field, which LeltarTetelBeolvasasa filled with the
        // newline-stripped code.
        String polcCim = editTextPolckod.getText().toString();

        if(tetelAdat == null){ errorMessage("A termék megadása kötelező!"); return; }

        String mennyiseg = editTextMennyiseg.getText().toString();
        if(mennyiseg.isEmpty()) { errorMessage("A mennyiség megadása kötelező!"); return; }
        double tmpMennyiseg;
        // Non-numeric input such as "abc" fails parsing and gets the same message as an empty
        // field. The parsed number is only compared with the server stock; the text itself is what
        // gets sent.
        try { tmpMennyiseg = Double.parseDouble(mennyiseg); } catch (NumberFormatException e) { errorMessage("A mennyiség megadása kötelező!"); return; }

        lejarat = editTextLejarat.getText().toString();
        // Expiry is optional: empty text skips validation and is sent as an empty string.
        // Otherwise it must pass DateValidator and is passed through DateModifier.addPoints before
        // it is sent.
        if(!lejarat.isEmpty()) {
            DateValidator validator = new DateValidator();
            if(!validator.isValidDate(lejarat)) { showMessage("Hibás lejárat dátum!"); return;}
            lejarat = DateModifier.addPoints(lejarat);
        }

        // Disabled only after the checks, so their messages leave it usable; a second press cannot
        // start parallel requests while these are pending, and the callbacks turn it back on.
        buttonRogzites.setEnabled(false);


        // Both values are captured before the request, so the callback compares the status from
        // before this press with the one the new check produces.
        Boolean tesztelt_mar = leltarFelvitelElotesztStatusz != 0;
        Integer hozott_tesztelt_kimenet = leltarFelvitelElotesztStatusz;

        // Warning colours are cleared here; the callback colours the fields again if the check
        // warns once more.
        editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));

        Log.e("Leltar1Activity-log","leltarFelvitelEloteszt Adat: " + tetelAdat.getKod() + ", "  + polcCim + ", "  + mennyiseg);
        ILeltarService service = ServiceGenerator.createService(ILeltarService.class,this);
        Call<LeltarFelvitelElotesztAdat> call = service.leltarFelvitelEloteszt(AppSettings.getRaktarkodok(this), tetelAdat.getKod(), polcCim, mennyiseg, lejarat,  AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<LeltarFelvitelElotesztAdat>() {
            @Override
            public void onResponse(Call<LeltarFelvitelElotesztAdat> call, Response<LeltarFelvitelElotesztAdat> response) {
                if(response.isSuccessful()) {
                    leltarFelvitelElotesztAdat = response.body();

                    // A nonzero quantity already counted for this item and shelf sets -40 and
                    // marks the item red; this check takes precedence over the stock comparison.
                    if(Double.parseDouble(leltarFelvitelElotesztAdat.getLeltarozottMennyiseg())!= 0){
                        showMessage("Már leltározott: " + leltarFelvitelElotesztAdat.getLeltarozottMennyiseg() + tetelAdat.getMennyisegiEgyseg());
                        leltarFelvitelElotesztStatusz = -40;
                        textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#e0a0a0"));
                        textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#e0a0a0"));
                    }
                    else {
                        // With nothing counted yet, the entered quantity must equal the server
                        // stock exactly. For example, entering 5 against a stock of 5.0 gives
                        // status 1 and records at once; entering 4 sets -50, colours the quantity
                        // and records only on an unchanged second press.
                        double keszletMennyiseg = Double.parseDouble(leltarFelvitelElotesztAdat.getMennyiseg());
                        if(tmpMennyiseg != keszletMennyiseg) {
                            showMessage("Újraszámolást igényel!");
                            leltarFelvitelElotesztStatusz = -50;
                            editTextMennyiseg.setBackgroundColor(Color.parseColor("#e0a0a0"));
                        }
                        else leltarFelvitelElotesztStatusz = 1;
                    }
                }
                else {
                    try {
                        String errorBodyString = response.errorBody().string().replace("\"","");
                        Log.e("Leltar1Activity-log","leltarFelvitelEloteszt: " + errorBodyString);
                        switch (errorBodyString) {
                            // Each listed error code gets its own negative status; any other code
                            // and a failure to read the body both give -1.
                            case "-2": showMessage("Hibás tétel!"); leltarFelvitelElotesztStatusz = -2; break;
                            case "-10": showMessage("Hibás polckód!"); leltarFelvitelElotesztStatusz = -10; break;
                            case "-20": showMessage("Ellenőrizendő tétel a polcon!"); leltarFelvitelElotesztStatusz = -20; textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#e0a0a0")); textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#e0a0a0")); break;
                            default: showMessage("Hibakód: " + errorBodyString); leltarFelvitelElotesztStatusz = -1; break;
                        }
                    } catch (IOException e) { showMessage("Ismeretlen hiba..."); leltarFelvitelElotesztStatusz = -1; e.printStackTrace(); }
                }
                // The button becomes usable again as soon as the check answers, before any record
                // request below has finished.
                buttonRogzites.setEnabled(true);
                String logikai_kimenet = String.valueOf(leltarFelvitelElotesztStatusz) + " " + String.valueOf(tesztelt_mar) + " " + String.valueOf(hozott_tesztelt_kimenet) + " " + String.valueOf(leltarFelvitelElotesztStatusz);
                Log.e("Leltar1Activity-log","rögzit: " + logikai_kimenet);
                // Records when the check passed, or when the status before the press was nonzero
                // and the check returned that same value. Traced: the first press gets -40 and
                // records nothing; the next press without edits has tesztelt_mar true and a stored
                // -40 equal to the new -40, so it records. An edit in between resets the status to
                // 0, which makes the next press a first check again. The same applies to the error
                // statuses set above.
                if(leltarFelvitelElotesztStatusz == 1 ||  (tesztelt_mar  && hozott_tesztelt_kimenet == leltarFelvitelElotesztStatusz)) {

                    // The record carries the same values the pre-check used: warehouse codes, item
                    // code, shelf, the quantity text and the prepared expiry.
                    LeltarRogzitesAdat leltarRogzitesAdat = new LeltarRogzitesAdat(AppSettings.getRaktarkodok(Leltar1Activity.this),tetelAdat.getKod(),polcCim,mennyiseg, lejarat,AppSettings.getFelhasznalo(Leltar1Activity.this));
                    ILeltarService service2 = ServiceGenerator.createService(ILeltarService.class, Leltar1Activity.this);
                    Call<ResponseBody> call2 = service2.leltarFelvitele(leltarRogzitesAdat);
                    call2.enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // On success the screen is reset for the next item. Emptying
                                // quantity and expiry also fires their watchers, which set the
                                // pre-check status back to 0.
                                showMessage("Sikeres művelet!");
                                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                tetelAdat = null;
                                textViewTalaltTermekCikkszam.setText("?");
                                textViewTalaltTermekNev.setText("?");
                                textViewMennyisegiEgyseg.setText("?");
                                editTextMennyiseg.setText("");
                                editTextLejarat.setText("");
                                editTextBarcode.requestFocus();

                                // The shelf list is reloaded with first false, so no further
                                // DividerItemDecoration is stacked on the list. The camera source
                                // is then rebuilt for the next item.
                                LeltarTetelBeolvasasa(polcCim,false);
                                initializeBarcodeScanner();
                            } else {
                                try {
                                    String errorBodyString = response.errorBody().string().replace("\"", "");

                                    // Record errors only show a message; the inputs stay filled
                                    // and the status stays as the pre-check left it, so the press
                                    // can be repeated.
                                    switch (errorBodyString) {
                                        case "-3": showMessage("Leltár rögzítés hiba!"); break;
                                        case "-10": showMessage("Hibás polckód!"); break;
                                        default: showMessage("Hibakód: " + errorBodyString); break;
                                    }
                                } catch (IOException e) { showMessage("Ismeretlen hiba..."); e.printStackTrace(); }
                            }
                            buttonRogzites.setEnabled(true);
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // When the record call fails, the inputs are kept so that the press
                            // can be repeated.
                            showMessage("Hiba történt!?");
                            buttonRogzites.setEnabled(true);
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<LeltarFelvitelElotesztAdat> call, Throwable t) {
                // A failed check does not change the status, so the next press compares against
                // the same earlier value, and nothing is recorded.
                showMessage("Hiba történt!?");
                buttonRogzites.setEnabled(true);
            }
        });
    }


    /**
     * Fetches the stock of one item on one shelf and writes any expiry it reports into the expiry
     * field. It is called after each successful item pick, from both the barcode lookup and the
     * text search result.
     */
    private void LeltarPolcKeszletBeolvasasa(String polcKod, String tetelKod) {
        ILeltarService service = ServiceGenerator.createService(ILeltarService.class,this);
        Log.e("Leltar1Activity-log","LeltarPolcKeszletBeolvasasa parameters: " + AppSettings.getRaktarkodok(this)+ ", "  + polcKod+ ", "  + tetelKod+ ", "  + AppSettings.getFelhasznalo(this));
        Call<LeltarPolcKeszletAdat> call = service.leltarListaPolcKeszlet(AppSettings.getRaktarkodok(this), polcKod, tetelKod,AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<LeltarPolcKeszletAdat>() {
            @Override
            public void onResponse(Call<LeltarPolcKeszletAdat> call, Response<LeltarPolcKeszletAdat> response) {
                if(response.isSuccessful()) {
                    // Only the expiry of the answer is used; filling the field fires its watcher,
                    // which resets the pre-check status and the colours.
                    Log.e("Leltar1Activity-log","LeltarPolcKeszletBeolvasasa isSuccessful 1");
                    Log.e("Leltar1Activity-log","LeltarPolcKeszletBeolvasasa isSuccessful 2 " + response.body().getLejarat());
                    // "-" jelzi, hogy nincs lejárat
                    if (!"-".equals(response.body().getLejarat()))editTextLejarat.setText(response.body().getLejarat());
                }
                else {
                    // Hiba esetén kezelést tudunk végrehajtani.
                    Log.e("Leltar1Activity-log","LeltarPolcKeszletBeolvasasa error");
                    Log.e("Leltar1Activity-log",response.message());
                }
            }
            @Override
            public void onFailure(Call<LeltarPolcKeszletAdat> call, Throwable t) {
                // A network failure is only logged, and the expiry field keeps whatever it held,
                // so the item can still be recorded with a typed or empty expiry.
                Log.e("Leltar1Activity-log","LeltarPolcKeszletBeolvasasa error");
            }
        });
    }



}
