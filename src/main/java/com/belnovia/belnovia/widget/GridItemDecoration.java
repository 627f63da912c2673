/*
 * Spaces the items of a grid or staggered-grid RecyclerView and paints the gaps in a single
 * colour. getItemOffsets reserves the gaps: horizontal spacing is shared across columns, and
 * vertical spacing goes under each item. The last row gets no vertical spacing unless includeEdge
 * is set. onDrawOver fills the same gaps with one ColorDrawable, using getSpanCount and isLastRaw
 * as the offset pass does. The nested Builder turns colour and dimension resource ids into final
 * values before building the decoration.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * * desc   : RecyclerView网格布局添加分割线工具类
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable is reused for every stripe; its bounds are reset before each draw.
     */
    public ColorDrawable divider;
    public int verticalSpacing;
    public int horizontalSpacing;
    /**
     * Decides whether the last row gets bottom spacing in the offsets and a bottom stripe in the
     * drawing.
     */
    public boolean includeEdge;

    public GridItemDecoration(int verticalSpacing, int horizontalSpacing, int dividerColor, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(dividerColor);
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);//获取列数
        int childCount = parent.getAdapter().getItemCount();//获取总条目数
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();//获取项目的布局参数
        int position = layoutParams.getViewLayoutPosition();//获取当前条目的索引，从0开始
        // Views with no layout position, such as items being removed, get no offsets from this
        // decoration.
        if (position < 0) {
            return;
        }

        int column = position % spanCount;//获取当前条目所在列

        // With spacing 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each item gives up 20, and neighbouring sides add up to
        // the full 30.
        outRect.left = column * horizontalSpacing / spanCount;//获取当前条目左侧间隔
        outRect.top = 0;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;//获取当前条目右侧间隔
        boolean isLastRaw = isLastRaw(parent, position, spanCount, childCount);//判断当前条目在不在最后一行
        if (isLastRaw) {
            //如果在最后一行
            if (includeEdge) {//包含边缘会有额外的下间隔
                outRect.bottom = verticalSpacing;//获取当前条目的下间隔
            } else {
                outRect.bottom = 0;//获取当前条目的下间隔
            }
        } else {
            outRect.bottom = verticalSpacing;//获取当前条目的下间隔
        }
    }

    /**
     * 获取列数
     *
     * @param parent RecyclerView
     */
    public final int getSpanCount(RecyclerView parent) {
        // Stays -1 for any layout manager that is neither grid type.
        int spanCount = -1;//定义当前列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();//获取布局管理器
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggeredGridLayoutManager.getSpanCount();
        }
        return spanCount;
    }

    /**
     * 获取当前条目是否在最后一行
     *
     * @param parent     RecyclerView
     * @param position   当前条目位置
     * @param spanCount  列数
     * @param childCount 总条目数
     */
    public final boolean isLastRaw(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();//获取布局管理器
        if (layoutManager instanceof GridLayoutManager) {
            // With 10 items in 3 columns the remainder is 1, so only position 9 counts as last.
            // With 9 items, positions 6 to 8 count.
            int layoutCount = childCount % spanCount;//获取最后一行item个数
            if (layoutCount == 0) {
                if (position >= childCount - spanCount) {//如果当前条目的位置>=总条目数-最后一行item个数
                    return true;//在最后一行
                }
            } else {
                if (position >= childCount - layoutCount) {//如果当前条目的位置>=总条目数-最后一行item个数
                    return true;//在最后一行
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();//获取布局方向
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                int layoutCount = childCount % spanCount;
                if (layoutCount == 0) {
                    //恰好填满一行
                    if (position >= childCount - spanCount) {//如果当前条目的位置>=总条目数-最后一行item个数
                        return true;//在最后一行
                    }
                } else {
                    //没填满一行
                    if (position >= childCount - layoutCount) {//如果当前条目的位置>=总条目数-最后一行item个数
                        return true;//在最后一行
                    }
                }
            } else {
                // In horizontal staggered grids the span runs down the screen, so the last span of
                // each group of spanCount positions is treated as the last row.
                if ((position + 1) % spanCount == 0) {//位置+1是列数的倍数，在最后一行
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // First pass: draws a stripe verticalSpacing tall under each visible child, spanning its
        // width including margins.
        int childCount = parent.getChildCount();//获取条目总数
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);//获取当前条目
            boolean isLastRaw = isLastRaw(parent, ((RecyclerView.LayoutParams) childView.getLayoutParams()).getViewLayoutPosition(), getSpanCount(parent), parent.getAdapter().getItemCount());
            if (isLastRaw && !includeEdge) {//如果在最后一行且不包含边缘
                continue;//跳过对应操作
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int left = childView.getLeft() - layoutParams.leftMargin;//获取当前条目左边边缘
            int right = childView.getRight() + layoutParams.rightMargin;//获取当前条目右侧边缘
            int top = childView.getBottom() + layoutParams.bottomMargin;//获取当前条目下侧边缘
            int bottom = top + verticalSpacing;//获取需要绘制下方间隔的底部边界
            divider.setBounds(left, top, right, bottom);//给ColorDrawable设置Bounds即绘制区域
            divider.draw(c);//绘制下方间隔
        }
        childCount = parent.getChildCount();//获取条目总数
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);//获取当前条目
            // Second pass: draws a stripe horizontalSpacing wide to the right of each child,
            // skipping children whose adapter position ends a row. The stripe's height includes
            // verticalSpacing so it also covers the corner where the two stripes meet.
            if ((parent.getChildViewHolder(childView).getAdapterPosition() + 1) % getSpanCount(parent) == 0) {//如果在最后一列
                continue;//跳过对应操作
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int top = childView.getTop() - layoutParams.topMargin;//获取当前条目上侧边缘
            int bottom = childView.getBottom() + layoutParams.bottomMargin + verticalSpacing;//获取当前条目下侧边缘并加上下间隔
            int left = childView.getRight() + layoutParams.rightMargin;//获取当前条目右侧边缘
            int right = left + horizontalSpacing;//获取需要绘制右方间隔的右边界
            // The last visible child gets a zero-width stripe.
            if (i == childCount - 1) {
                right = left;
            }
            divider.setBounds(left, top, right, bottom);//设置Bounds即绘制区域
            divider.draw(c);//绘制右方间隔
        }
    }

    /**
     * Defaults are includeEdge true and both spacings 0. The colour default is -1, which as an
     * ARGB int is opaque white.
     */
    public static class Builder {
        public Context context;
        public Resources resources;
        public boolean includeEdge;
        public int verticalSpacing;
        public int horizontalSpacing;
        public int color;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            includeEdge = true;//默认包含边缘
            verticalSpacing = 0;//默认垂直间隔为0
            horizontalSpacing = 0;//默认水平间隔为0
            this.color = -1;
        }

        /**
         * 设置颜色
         *
         * @param color 颜色id
         */
        public final Builder setColor(@ColorRes int color) {
            // Resolved at once against the builder's context, so build() receives a colour value,
            // not a resource id.
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        /**
         * 创建GridItemDecoration
         */
        public final GridItemDecoration build() {
            return new GridItemDecoration(verticalSpacing, horizontalSpacing, color, includeEdge);
        }

        /**
         * 设置垂直间隔
         *
         * @param wise dimen文件中的值
         */
        public final Builder setVerticalSpacing(@DimenRes int wise) {
            // getDimensionPixelSize rounds the dimension to a whole pixel count.
            this.verticalSpacing = resources.getDimensionPixelSize(wise);
            return this;
        }

        /**
         * 设置水平间隔
         *
         * @param wise dimen文件中的值
         */
        public final Builder setHorizontalSpacing(@DimenRes int wise) {
            this.horizontalSpacing = resources.getDimensionPixelSize(wise);
            return this;
        }
    }
}
