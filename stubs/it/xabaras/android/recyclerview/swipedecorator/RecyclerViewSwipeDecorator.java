/*
 * Stand-in for RecyclerViewSwipeDecorator (not served by a reachable registry).
 */
package it.xabaras.android.recyclerview.swipedecorator;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSwipeDecorator {

    public void decorate() {
    }

    public static class Builder {
        public Builder(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }

        public Builder addSwipeRightBackgroundColor(int color) {
            return this;
        }

        public Builder addSwipeRightActionIcon(int drawableId) {
            return this;
        }

        public RecyclerViewSwipeDecorator create() {
            return new RecyclerViewSwipeDecorator();
        }
    }
}
