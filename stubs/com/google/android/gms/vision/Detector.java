/*
 * Stand-in for Play Services vision's Detector (not served by a reachable registry): it takes the
 * frames of a CameraSource and passes what its subclass finds in them to the Processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** What the frame (ARGB pixels, row by row) shows. */
    protected abstract SparseArray<T> detect(int[] pixels, int width, int height);

    /** Called by CameraSource on its frame thread, not on the UI thread. */
    void receiveFrame(int[] pixels, int width, int height) {
        SparseArray<T> items = detect(pixels, width, height);
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
