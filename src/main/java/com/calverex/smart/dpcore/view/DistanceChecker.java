/*
 * Watches an app bar and a view pager on every pre-draw pass and forces the app bar to lay out
 * again when it looks stuck. The constructor registers the listener on the app bar's tree
 * observer, and each onPreDraw compares the app bar's bottom and the pager's top with the values
 * from the previous pass.
 */
package com.calverex.smart.dpcore.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calverex.utilscore.logger.ThingLogUtil;

public class DistanceChecker implements ViewTreeObserver.OnPreDrawListener {
    private final View appbar;
    private final View viewpager;
    private int lastBottom;
    private int lastTop;
    private int count = 0;

    public DistanceChecker(View appbar, View viewpager) {
        this.appbar = appbar;
        this.viewpager = viewpager;
        this.appbar.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        int bottom = appbar.getBottom();
        int top = viewpager.getTop();
        if (lastBottom != bottom && lastTop == top) {
            count++;
        } else {
            count = 0;
        }
        lastBottom = bottom;
        lastTop = top;
        // Three passes in a row (count reaches 3) in which the app bar bottom changed but the
        // pager top did not trigger requestLayout. Returning false cancels the current draw.
        if (count > 2) {
            count = 0;
            ThingLogUtil.e("DistanceChecker", "detect error state: appbar bottom -> " + appbar.getBottom() + ", viewpager top -> " + viewpager.getTop() + " ,request relayout");
            appbar.requestLayout();
            return false;
        }
        return true;
    }
}
