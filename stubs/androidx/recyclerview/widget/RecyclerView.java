/*
 * Stand-in for androidx.recyclerview's RecyclerView (Google's repository is not reachable here): a
 * vertical scrolling list that shows one row per adapter item, made by the adapter's
 * onCreateViewHolder/onBindViewHolder, and shows the rows again when the adapter changes.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView and keeps every row in one vertical LinearLayout, while the library's
 * RecyclerView is a ViewGroup that recycles a few row views.
 */
public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> itemDecorations = new ArrayList<>();
    private Adapter<?> adapter;
    ItemTouchHelper itemTouchHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The manager is ignored here, while the library lays its rows out with it.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    public void addItemDecoration(ItemDecoration itemDecoration) {
        itemDecorations.add(itemDecoration);
    }

    public int getItemDecorationCount() {
        return itemDecorations.size();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        showRows();
    }

    /** The holder of the row under (x, y) in this view's coordinates, or null. */
    ViewHolder findViewHolderUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            View row = holder.itemView;
            float top = row.getTop() - getScrollY();
            if (y >= top && y < top + row.getHeight() && x >= row.getLeft() && x < row.getRight()) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (itemTouchHelper != null && itemTouchHelper.onTouch(this, event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (itemTouchHelper != null && itemTouchHelper.onTouch(this, event)) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemTouchHelper != null) {
            itemTouchHelper.onDraw(canvas);
        }
    }

    @SuppressWarnings("unchecked")
    private void showRows() {
        rows.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        Adapter<ViewHolder> rowAdapter = (Adapter<ViewHolder>) adapter;
        for (int position = 0; position < rowAdapter.getItemCount(); position++) {
            // Makes a new holder for every item, always with view type 0, while the library
            // recycles holders and asks getItemViewType.
            ViewHolder holder = rowAdapter.onCreateViewHolder(rows, 0);
            holder.position = position;
            rowAdapter.onBindViewHolder(holder, position);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.showRows();
            }
        }

        /**
         * Rebuilds every row, as notifyDataSetChanged does, while the library removes only that
         * row, with animation.
         */
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
    }
}
