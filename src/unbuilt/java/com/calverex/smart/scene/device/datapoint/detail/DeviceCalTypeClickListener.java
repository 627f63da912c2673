/*
 * Sends clicks to one of two static handlers on DeviceCalTypeActivity, depending on the mode fixed
 * at construction.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import android.view.View;

public final class DeviceCalTypeClickListener implements View.OnClickListener {
    public final int mode;

    public final DeviceCalTypeActivity activity;

    public DeviceCalTypeClickListener(DeviceCalTypeActivity deviceCalTypeActivity, int mode) {
        this.mode = mode;
        this.activity = deviceCalTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onPrimaryClick; every other value calls onSecondaryClick.
        switch (this.mode) {
            case 0:
                DeviceCalTypeActivity.onPrimaryClick(this.activity, view);
                break;
            default:
                DeviceCalTypeActivity.onSecondaryClick(this.activity, view);
                break;
        }
    }
}
