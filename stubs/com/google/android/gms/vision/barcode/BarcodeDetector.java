/*
 * Stand-in for Play Services vision's BarcodeDetector (not served by a reachable registry): it
 * reads the barcode in each frame with zxing.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {

    @Override
    protected SparseArray<Barcode> detect(int[] pixels, int width, int height) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Barcode barcode = new Barcode();
            // At most one barcode per frame, at key 0, while the library can report several found
            // in one frame.
            barcode.displayValue = new MultiFormatReader().decode(bitmap, Map.of(DecodeHintType.TRY_HARDER, true)).getText();
            barcodes.append(0, barcode);
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The formats are ignored here, while the library limits detection to them.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
