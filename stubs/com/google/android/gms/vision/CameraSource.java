/*
 * Stand-in for Play Services vision's CameraSource: the camera is a device this machine lacks.
 * Started on a SurfaceHolder it "sees" the picture in the image file named by the system property
 * camera.image (nothing when none is named) and hands it to its Detector, frame after frame, on a
 * thread of its own until stopped. Stop and release may come more than once; a released source
 * cannot be started again.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraSource {
    private static final long FRAME_MILLIS = 100;

    private final Detector<?> detector;
    private Thread frames;
    private boolean released;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (released) {
            throw new IOException("the camera source was released");
        }
        if (frames != null) {
            return this;
        }
        String path = System.getProperty("camera.image");
        BufferedImage picture = path == null ? null : ImageIO.read(new File(path));
        if (picture == null) {
            return this;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
        frames = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    detector.receiveFrame(pixels, width, height);
                    Thread.sleep(FRAME_MILLIS);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "CameraSource frames");
        frames.setDaemon(true);
        frames.start();
        return this;
    }

    public void stop() {
        Thread running;
        synchronized (this) {
            running = frames;
            frames = null;
        }
        if (running != null) {
            running.interrupt();
            if (running != Thread.currentThread()) {
                try {
                    running.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public void release() {
        stop();
        synchronized (this) {
            released = true;
        }
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
