/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed speed on every screen density and end
 * with the target item's start aligned to the list's start. Its layout pass also swallows
 * exceptions instead of passing them on. The constructor sets scrollSpeed, and the scroller built
 * in smoothScrollToPosition reads it each time it computes a speed.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 继承LinearLayoutManager并加入滑动速度
 */

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Milliseconds per pixel before the division by density in calculateSpeedPerPixel; the
     * constructor replaces this starting value.
     */
    public float scrollSpeed = 0.03f;  //滑动速度(数值越大滑动越慢)

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3 this is 0.48, and calculateSpeedPerPixel divides it back by 3, so the
        // scroll runs at 0.16 ms per pixel, about 160 ms for 1000 px.
        this.scrollSpeed = density * 0.16f;
    }

    /**
     * 捕获布局子项时抛出的异常
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the normal layout pass is printed and dropped rather than
            // reaching the caller.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The direction toward the target comes from this manager's orientation
                        // and its current children.
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return scrollSpeed / displayMetrics.density;
                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Ignores snapPreference and always aligns the target's start with the
                        // parent's start: a view starting at 300 with a box starting at 0 gets a
                        // delta of -300.
                        return (boxStart - viewStart);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
