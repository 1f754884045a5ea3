/*
 * Stand-in for RecyclerViewSwipeDecorator (not served by a reachable registry): while a row is
 * swiped right it draws the swipe's background colour in the uncovered part of the row and the
 * action icon at its left edge, vertically centred, on the canvas ItemTouchHelper draws on.
 */
package it.xabaras.android.recyclerview.swipedecorator;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSwipeDecorator {
    private final Builder builder;

    private RecyclerViewSwipeDecorator(Builder builder) {
        this.builder = builder;
    }

    public void decorate() {
        Builder b = builder;
        // Only right swipes are drawn here, while the library also decorates left swipes with
        // their own colour and icon.
        if (b.actionState != ItemTouchHelper.ACTION_STATE_SWIPE || b.dX <= 0) {
            return;
        }
        View row = b.viewHolder.itemView;
        int right = row.getLeft() + (int) b.dX;
        b.canvas.save();
        b.canvas.clipRect(row.getLeft(), row.getTop(), right, row.getBottom());
        if (b.swipeRightBackgroundColor != 0) {
            b.canvas.drawColor(b.swipeRightBackgroundColor);
        }
        if (b.swipeRightActionIconId != 0) {
            Drawable icon = b.recyclerView.getContext().getDrawable(b.swipeRightActionIconId);
            int margin = (int) (16 * b.recyclerView.getResources().getDisplayMetrics().density);
            int top = row.getTop() + (row.getHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(row.getLeft() + margin, top, row.getLeft() + margin + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            icon.draw(b.canvas);
        }
        b.canvas.restore();
    }

    public static class Builder {
        private final Canvas canvas;
        private final RecyclerView recyclerView;
        private final RecyclerView.ViewHolder viewHolder;
        private final float dX;
        private final int actionState;
        private int swipeRightBackgroundColor;
        private int swipeRightActionIconId;

        public Builder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
            this.canvas = canvas;
            this.recyclerView = recyclerView;
            this.viewHolder = viewHolder;
            this.dX = dX;
            this.actionState = actionState;
        }

        public Builder addSwipeRightBackgroundColor(int color) {
            swipeRightBackgroundColor = color;
            return this;
        }

        public Builder addSwipeRightActionIcon(int drawableId) {
            swipeRightActionIconId = drawableId;
            return this;
        }

        public RecyclerViewSwipeDecorator create() {
            return new RecyclerViewSwipeDecorator(this);
        }
    }
}
