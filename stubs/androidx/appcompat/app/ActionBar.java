/*
 * Stand-in for androidx.appcompat's ActionBar: wraps the framework action bar.
 */
package androidx.appcompat.app;

/**
 * Concrete wrapper over the framework bar, whereas AppCompat's ActionBar is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
