/*
 * Stand-in for androidx.recyclerview's DividerItemDecoration.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Unlike the library's DividerItemDecoration, nothing here draws a divider between rows.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    public DividerItemDecoration(Context context, int orientation) {
    }
}
