/*
 * Stand-in for androidx.fragment's Fragment: a framework Fragment, so <fragment> tags inflate
 * through the framework.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
