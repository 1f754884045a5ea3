/*
 * Looks up an item by barcode and shows it in a TetelAdatFragment. The input source is chosen from
 * the settings: the device camera with a Play Services barcode detector drawing to a SurfaceView,
 * or a text field fed by a scanner that ends each code with a newline. Both paths end in
 * processBarcode, which queries the server and shows the result. After every reply, resetInput
 * re-enables and clears the field. In camera mode, lastScanTime throttles detections to one per
 * second, and the camera is started either when the surface appears or after the camera permission
 * is granted.
 */
package com.example.multibarcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VonalkodOlvasasActivity extends BaseActivity {
    /**
     * Holds the time in milliseconds of the last accepted camera detection; it starts at 0, so the
     * first detection always passes the one-second check.
     */
    private long lastScanTime = 0;
    private EditText editTextBarcode;
    private TetelAdatFragment tetelAdatFragment;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private TextView barcodeText;
    private SurfaceView surfaceView;
    /**
     * Request code for the camera permission; onRequestPermissionsResult only acts on results that
     * carry this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private ToneGenerator toneGen;
    private TetelAdat tetelAdat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vonalkod_olvasas);
        initializeViews();
        // Only the exact value "camera" selects camera mode; any other setting uses the text
        // field.
        if (AppSettings.getVonalkodOlvasasModja(this).equals("camera")) {
            setupCamera();
        } else {
            setupBarcodeInput();
        }
    }

    private void initializeViews() {
        editTextBarcode = findViewById(R.id.editTextBarcode);
        surfaceView = findViewById(R.id.surface_view);
        barcodeText = findViewById(R.id.barcode_text);
        // One tone generator at full volume on the music stream serves the whole activity and is
        // released in onDestroy.
        toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // the scanner terminates its input with a newline
                if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
                    // The newline is dropped, so an input of ABC followed by a newline becomes
                    // ABC.
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    processBarcode(barcode);
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The result fragment comes from the layout and is shared by both input modes.
        tetelAdatFragment = (TetelAdatFragment) getSupportFragmentManager().findFragmentById(R.id.tetelAdatFragment);
    }

    private void setupCamera() {
        surfaceView.setVisibility(View.VISIBLE);
        barcodeText.setVisibility(View.VISIBLE);
        // In camera mode the text field is hidden, but barcodeText stays visible to show the last
        // detected value.
        editTextBarcode.setVisibility(View.GONE);

        initializeBarcodeScanner();
    }

    private void setupBarcodeInput() {
        surfaceView.setVisibility(View.GONE);
        barcodeText.setVisibility(View.VISIBLE);
        editTextBarcode.setVisibility(View.VISIBLE);
        editTextBarcode.requestFocus();
    }

    private void initializeBarcodeScanner() {
        // The detector accepts every barcode format it supports.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // A 1920 by 1080 preview with autofocus is requested; the camera itself is only started in
        // surfaceCreated or after permission is granted.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without the permission the camera is not started here, only the permission is
                // requested; onRequestPermissionsResult starts it once granted.
                if (ActivityCompat.checkSelfPermission(VonalkodOlvasasActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraSource.start(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("Hiba történt!");
                    }
                } else {
                    ActivityCompat.requestPermissions(VonalkodOlvasasActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is stopped when the surface goes away; it is released for good only
                // in onDestroy.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {}
            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // ignore repeated detections within one second
                if (barcodes.size() > 0 && System.currentTimeMillis() - lastScanTime > 1000) {
                    lastScanTime = System.currentTimeMillis();
                    String barcodeValue = barcodes.valueAt(0).displayValue;
                    // The detector delivers results off the UI thread; post runs the view updates,
                    // the beep and the lookup on the UI thread.
                    barcodeText.post(() -> {
                        barcodeText.setText(barcodeValue);
                        toneGen.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                        processBarcode(barcodeValue);
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the camera is started on the surface view's
        // current holder.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("Hiba történt!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cameraSource is created only in camera mode, so it may be null here; toneGen is created
        // in both modes.
        toneGen.release();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    private void processBarcode(String barcode) {
        // The field stays disabled until the lookup answers, so no second code can be typed or
        // scanned meanwhile.
        editTextBarcode.setEnabled(false);
        hideVirtualKeyboard();
        // Writing the barcode back into the field fires the watcher again, but the text has no
        // trailing newline, so it is not processed a second time.
        editTextBarcode.setText(barcode);
        ITetelService service = ServiceGenerator.createService(ITetelService.class, this);
        // The lookup uses the barcode, an empty string, "1" and the warehouse codes from the
        // settings.
        Call<TetelAdat> call = service.tetelAdat(barcode, "", "1", AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            public void onResponse(@NonNull Call<TetelAdat> call, @NonNull Response<TetelAdat> response) {
                if(response.isSuccessful()) {
                    tetelAdat = response.body();
                    tetelAdatFragment.setTetelAdat(tetelAdat);
                    showMessage("Sikeres beolvasás!");
                }
                else {
                    // A failed lookup clears both the stored item and the fragment's display.
                    tetelAdat = null;
                    tetelAdatFragment.setTetelAdat(tetelAdat);
                    showMessage("Hibás vonalkód!");
                }
                // resetInput runs after both kinds of reply; its setText("") fires the watcher
                // with empty text, which matches nothing.
                resetInput();
            }
            public void onFailure(@NonNull Call<TetelAdat> call, @NonNull Throwable t) {
                // A network failure leaves the fragment showing the previous item.
                showMessage("Hiba történt!");
                resetInput();
            }
        });
    }

    private void resetInput() {
        editTextBarcode.setEnabled(true);
        editTextBarcode.requestFocus();
        editTextBarcode.setText("");
    }

}
