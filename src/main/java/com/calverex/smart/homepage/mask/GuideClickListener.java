/*
 * Turns a view click into one of GuideView's static dismiss handlers, passing along the stored
 * flag and guide view.
 */
package com.calverex.smart.homepage.mask;

import android.view.View;

/**
 * Click listener that forwards to one of two GuideView click handlers, chosen by mode.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final GuideView guideView;
    public final boolean flag;
    public final int mode;

    public GuideClickListener(boolean flag, GuideView guideView, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View it) {
        // Mode 0 goes to handleDismissClick. Every other mode, including negative values, goes to
        // handlePositiveDismissClick.
        switch (this.mode) {
            case 0:
                GuideView.handleDismissClick(this.flag, this.guideView, it);
                return;
            default:
                GuideView.handlePositiveDismissClick(this.flag, this.guideView, it);
                return;
        }
    }
}
