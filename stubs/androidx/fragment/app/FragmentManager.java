/*
 * Stand-in for androidx.fragment's FragmentManager: wraps the framework one.
 */
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment findFragmentById(int id) {
        // A framework lookup, so a fragment not extending this Fragment throws ClassCastException,
        // unlike the library.
        return (Fragment) fragmentManager.findFragmentById(id);
    }
}
