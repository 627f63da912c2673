/*
 * A horizontal LinearLayoutManager whose smooth scrolls use CenterSmoothScroller instead of the
 * default scroller. The scroller's distance calculation measures from the target view's center and
 * ignores the snap preference, so the target is positioned by its middle rather than by whichever
 * edge is nearest.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.receiver.TextJoiner;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Instances built from code are horizontal and not reversed.
     */
    public CenterLayoutManager(Context mContext) {
        super(mContext, HORIZONTAL, false);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A fresh scroller is built for each request, on the RecyclerView's context, and aimed at
        // the requested position.
        CenterSmoothScroller centerSmoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // The distance is the value TextJoiner.diffDivideAdd computes from boxEnd, boxStart, 2
            // and boxStart, minus the view's center; for example viewStart 100 and viewEnd 300
            // give a center of 200. snapPreference plays no part.
            return TextJoiner.diffDivideAdd(boxEnd, boxStart, 2, boxStart) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }

}
