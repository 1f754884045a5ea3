/*
 * Stand-in for androidx.activity's OnBackPressedCallback.
 */
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * This value is fixed at construction here; the library has setEnabled to change it.
     */
    private final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();

    public final boolean isEnabled() {
        return enabled;
    }
}
