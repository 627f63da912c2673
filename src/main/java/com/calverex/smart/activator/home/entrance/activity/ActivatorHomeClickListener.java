/*
 * Sends a click to one of two ActivatorHomeActivity handlers by kind: 0 goes to
 * onFindNewDeviceTipClick and every other value to onScanResultIconClick, so one class can serve
 * both views.
 */
package com.calverex.smart.activator.home.entrance.activity;

import android.view.View;

public final class ActivatorHomeClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivatorHomeActivity activity;

    public ActivatorHomeClickListener(ActivatorHomeActivity activatorHomeActivity, int i) {
        this.kind = i;
        this.activity = activatorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            this.activity.onScanResultIconClick(view);
            return;
        }
        this.activity.onFindNewDeviceTipClick(view);
    }
}
