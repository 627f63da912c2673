/*
 * Item decoration for staggered-grid lists that reads each item's adapter position and column.
 * Every branch leaves left, right and top at 0, and bottom is never set, so items get no spacing
 * from it. Views whose layout params are not StaggeredGridLayoutManager ones are skipped.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Guards the cast below; items with other layout params leave outRect as it is.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {

            //value相当于itemView的序号   如第一个是0，第二个是1
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int value = parent.getChildAdapterPosition(view);
            int spanIndex = layoutParams.getSpanIndex();  //spanIndex表示itemView在一行中的第几列

            //这里int left表示左边间距,int right表示右边间距,int top表示顶部间距
            int rv_left = 0;
            int rv_right = 0;
            int rv_top = 0;
            // Both branches assign 0, the same value each variable already holds.
            if (spanIndex == 0) { //在一行的第一个位置，即坐标0,2,4,6...
                rv_left = 0;  //最左边的左间距
            } else if (spanIndex == -1) {
                rv_right = 0;
            }
            rv_top = 0;

            //给每个item的外框设置区域宽度：左间距，上间距，右间距
            outRect.left = rv_left;
            outRect.right = rv_right;
            outRect.top = rv_top;
        }
    }
}
