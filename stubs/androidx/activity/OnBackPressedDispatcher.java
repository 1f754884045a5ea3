/*
 * Stand-in for androidx.activity's OnBackPressedDispatcher: Back runs the last enabled callback,
 * or else the fallback (finishing the activity).
 */
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class OnBackPressedDispatcher {
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
