/*
 * Stand-in for androidx.recyclerview's ItemTouchHelper (Google's repository is not reachable
 * here), for swiping only: a horizontal drag of a row in a direction the callback allows moves the
 * row through onChildDraw at each step, on a canvas that the RecyclerView shows under its rows while
 * the drag lasts; letting go past half the row's width moves the row out and reports
 * onSwiped(holder, direction), a shorter drag puts the row back.
 */
package androidx.recyclerview.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int ACTION_STATE_SWIPE = 1;

    private final Callback callback;
    private RecyclerView.ViewHolder selected;
    private float startX, startY, dX;
    private boolean swiping;
    private Bitmap layer;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.itemTouchHelper = this;
    }

    /** Follows the touch; true while a row is being swiped, so the RecyclerView takes the events. */
    boolean onTouch(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = recyclerView.findViewHolderUnder(event.getX(), event.getY());
                startX = event.getX();
                startY = event.getY();
                dX = 0;
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                float dx = event.getX() - startX;
                if (!swiping) {
                    int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(event.getY() - startY)
                            || (callback.getSwipeDirs() & (dx > 0 ? RIGHT : LEFT)) == 0) {
                        return false;
                    }
                    swiping = true;
                }
                // the row follows the finger only in the allowed directions
                dX = dx > 0 ? ((callback.getSwipeDirs() & RIGHT) != 0 ? dx : 0) : ((callback.getSwipeDirs() & LEFT) != 0 ? dx : 0);
                draw(recyclerView, selected, dX, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    selected = null;
                    return false;
                }
                RecyclerView.ViewHolder holder = selected;
                float distance = dX;
                selected = null;
                swiping = false;
                dX = 0;
                int width = holder.itemView.getWidth();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) > width / 2f) {
                    draw(recyclerView, holder, distance > 0 ? width : -width, false);
                    callback.onSwiped(holder, distance > 0 ? RIGHT : LEFT);
                } else {
                    draw(recyclerView, holder, 0, false);
                }
                return true;
            default:
                return swiping;
        }
    }

    /** Lets the callback move the row and draw under it, on a layer as big as the list's rows. */
    private void draw(RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, boolean active) {
        View rows = recyclerView.getChildAt(0);
        int width = Math.max(1, rows.getWidth());
        int height = Math.max(1, rows.getHeight());
        if (layer == null || layer.getWidth() != width || layer.getHeight() != height) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        layer.eraseColor(Color.TRANSPARENT);
        callback.onChildDraw(new Canvas(layer), recyclerView, holder, dX, 0, ACTION_STATE_SWIPE, active);
        recyclerView.invalidate();
    }

    /** Shows the swipe's drawing under the rows while the drag lasts. */
    void onDraw(Canvas canvas) {
        if (swiping && layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    public abstract static class Callback {
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        abstract int getSwipeDirs();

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

        @Override
        int getSwipeDirs() {
            return swipeDirs;
        }
    }
}
