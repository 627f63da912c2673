/*
 * Spacing decoration for a staggered grid: every item gets horizontal space on both sides, and its
 * vertical space depends on the span index from its StaggeredGridLayoutManager layout parameters.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局
 */
public class SearchResultStaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public Context context;

    public SearchResultStaggeredDividerItemDecoration(Context context) {
        this.context = context;
        // Spacing in dp, converted to pixels on each offsets call.
        this.spacing = 5;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager; other managers' layout params would
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanindex = params.getSpanIndex();
        // For example, 5 dp at density 3 gives 15 px.
        int space = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spacing,context.getResources().getDisplayMetrics());
        outRect.left = space;
        outRect.right = space;
        // Span index is the column, not the row: with two spans every item has index 0 or 1 and
        // takes the doubled top with no bottom set here.
        if (spanindex != 0 && spanindex != 1) {
            outRect.top = space;
            outRect.bottom = space;
        } else {
            outRect.top = space * 2;
        }
    }
}
