/*
 * Stand-in for androidx.activity.result's ActivityResultLauncher: launch starts the activity for a
 * result through the registering activity.
 */
package androidx.activity.result;

import java.util.function.Consumer;

public class ActivityResultLauncher<I> {
    private final Consumer<I> starter;

    public ActivityResultLauncher(Consumer<I> starter) {
        this.starter = starter;
    }

    public void launch(I input) {
        starter.accept(input);
    }
}
