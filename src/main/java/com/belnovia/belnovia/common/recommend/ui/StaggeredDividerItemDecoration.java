/*
 * Puts the same dp-based padding around every item of a staggered grid. spacingDp is converted to
 * pixels on each call and applied to the left and right sides, and doubled below.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;

    public int spacingDp; // 间隔，单位 dp

    public StaggeredDividerItemDecoration(Context context, int spacingDp) {
        this.context = context;
        this.spacingDp = spacingDp;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        // At 3 px per dp, 5 dp becomes 15 px: each side gets 15 and the bottom 30, so two
        // neighbouring columns sit 30 px apart.
        int spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
        outRect.left = spacingPx;
        outRect.right = spacingPx;
        outRect.bottom = spacingPx * 2;
    }
}
