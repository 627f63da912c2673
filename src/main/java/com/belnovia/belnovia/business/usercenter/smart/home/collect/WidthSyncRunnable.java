/*
 * When run, copies a TextView's current width onto another view's RelativeLayout width, keeping an
 * underline as wide as its text. Both switch branches do the same thing, so mode does not change
 * the result.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 一个TextView和一个同它宽度一样的View，TextView改变宽度，View宽度也随之改变
 */
public final class WidthSyncRunnable implements Runnable {
    public final View view;
    public final TextView textView;

    public final int mode;

    public WidthSyncRunnable(View view, TextView textView, int mode) {
        this.mode = mode;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The cast requires the view to sit inside a RelativeLayout; any other parent's
                // params throw ClassCastException.
                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // getWidth returns 0 until the text view has been laid out, which would collapse
                // the view to zero width.
                l.width = textView.getWidth();
                view.setLayoutParams(l);
                break;
            default:
                RelativeLayout.LayoutParams l$ = (RelativeLayout.LayoutParams) view.getLayoutParams();
                l$.width = textView.getWidth();
                view.setLayoutParams(l$);
                break;
        }
    }
}
