/*
 * Stand-in for androidx.activity.result.contract's ActivityResultContracts.
 */
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    /**
     * This is an empty marker here, unlike the library's contract class.
     */
    public static final class StartActivityForResult {
    }
}
