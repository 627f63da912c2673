/*
 * Gives each child of a grid or staggered grid list its item offsets and leaves drawing to the
 * base decoration. getItemOffsets reads the span count from the layout manager, then uses
 * isLastColumn and isLastRaw to tell whether a position sits in the trailing column or the final
 * row. Every branch sets an empty rect, so no position gets spacing whatever the checks decide.
 * Both helpers work from the adapter position and item count alone, treating each item as filling
 * exactly one span.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Stays -1 only when the layout manager is neither grid type, and both helpers then return
        // false without reading it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        int itemCount = parent.getAdapter().getItemCount();
        // A view already removed from the adapter reports -1, and in the grid branch (-1 + 1) %
        // spanCount is 0, so it counts as last column.
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (isLastColumn(parent, childAdapterPosition, spanCount, itemCount)) {
            outRect.set(0, 0, 0, 0); //不设置右偏移
        } else {
            //如果是最后一行，则不添加底部偏移
            if (isLastRaw(parent, childAdapterPosition, spanCount, itemCount)) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * @param spanCount
     *            列数
     * @return 是否为最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Grids fill rows left to right, so a position ends its row when pos + 1 is a multiple of
        // spanCount: with 3 spans, positions 2, 5 and 8 match.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // Horizontal staggered grids are read column by column: the count is rounded down
                // to a multiple of spanCount, and positions at or past it form the last partial
                // column. With 7 items and 3 spans the bound is 6, so only position 6 matches;
                // with 6 items nothing does.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isLastColumn with the axes swapped.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // With 10 items and 3 spans the bound is 9, so only position 9 is the last row; with 9
            // items the bound equals the count and positions 6 to 8 are not flagged.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returning here keeps the code below from reading child 0 when no children are attached.
        if (parent.getChildCount() <= 0) {
            if (parent.getChildCount() <= 0) {
                return;
            }
            View child = parent.getChildAt(0);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.getTop();
            int topMargin = params.topMargin;
            child.getBottom();
            child.getRight();
            // 存在子项时抛出 NullPointerException
            throw null;
        }
        View child = parent.getChildAt(0);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        child.getLeft();
        int leftMargin = params.leftMargin;
        child.getRight();
        child.getBottom();
        // 存在子项时交由父类绘制
        super.onDraw(c, parent, state);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
