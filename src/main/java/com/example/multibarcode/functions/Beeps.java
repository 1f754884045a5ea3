/*
 * Plays short feedback tones through one shared ToneGenerator on the music stream at maximum
 * volume. Each beep method stops any current tone and starts its own tone for 2000 ms. Failures
 * are printed rather than thrown, so a beep can never interrupt the caller.
 */
package com.example.multibarcode.functions;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beeps {
    /**
     * Created lazily on first use and then reused by every beep.
     */
    private static ToneGenerator toneGenerator = null;

    private static ToneGenerator getToneGenerator() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }

        // Stopping first means a new beep cuts off one still playing instead of overlapping it.
        toneGenerator.stopTone();
        return toneGenerator;
    }

    public static void beepOk() {
        try {
            getToneGenerator().startTone(ToneGenerator.TONE_CDMA_ANSWER, 2000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void beepError() {
        try {
            getToneGenerator().startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 2000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void beepAlert() {
        try {
            getToneGenerator().startTone(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, 2000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
