/*
 * Holds one SmartScaleHomeActivity and acts on it whenever the observed value changes; the emitted
 * value is used only for a cast.
 */
package com.belnovia.belnovia.business.smartscale;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * Lifecycle observer for SmartScaleHomeActivity. Type 0 finishes the activity; any other type
 * loads the first report page again.
 */
public final class SmartScaleHomeObserver implements Observer {

    public final int type;

    public final SmartScaleHomeActivity activity;

    public SmartScaleHomeObserver(SmartScaleHomeActivity smartScaleHomeActivity, int type) {
        this.type = type;
        this.activity = smartScaleHomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both branches cast the value to String, so a non-null value of another type throws
        // ClassCastException before any action runs.
        if (this.type == 0) {
            Activity activity = this.activity;
            String value = (String) obj;
            activity.finish();
            return;
        }
        SmartScaleHomeActivity smartScaleHomeActivity = this.activity;
        String value = (String) obj;
        smartScaleHomeActivity.smartScaleViewModel.loadReportPage(1);
    }
}
