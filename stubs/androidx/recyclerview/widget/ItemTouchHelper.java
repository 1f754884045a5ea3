/*
 * Stand-in for androidx.recyclerview's ItemTouchHelper.
 */
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class ItemTouchHelper {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_SWIPE = 1;

    private final Callback callback;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.itemTouchHelper = this;
    }

    boolean onTouch(RecyclerView recyclerView, MotionEvent event) {
        return false;
    }

    public abstract static class Callback {
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }
    }
}
