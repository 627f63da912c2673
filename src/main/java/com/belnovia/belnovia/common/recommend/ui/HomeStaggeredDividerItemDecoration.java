/*
 * Spaces items in a two-span staggered grid, putting spanSpacing on each column's outer side and
 * spacing on its inner side and below.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeStaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int spanSpacing; // 左右两侧的间隔

    public int spacing; // 中间的间隔

    public HomeStaggeredDividerItemDecoration(int spanSpacing, int spacing) {
        this.spanSpacing = spanSpacing;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // The item at layout position 0 gets no offsets from this decoration.
        if (itemPosition == 0) {
            return; // 第一项跳过
        }
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        // With spanSpacing 20 and spacing 8, a left-column item gets 20 left and 8 right, a
        // right-column item 8 left and 20 right, so the columns sit 16 apart; each item gets 16
        // below.
        if (spanIndex == 0) {
            outRect.left = this.spanSpacing;
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = this.spanSpacing;
        }
        outRect.bottom = spacing * 2;
    }
}
