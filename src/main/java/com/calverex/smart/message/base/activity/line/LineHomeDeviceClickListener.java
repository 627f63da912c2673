/*
 * Click listener that passes the clicked view and its stored device to a static LineHomeDevice
 * handler: id 0 goes to onPrimaryClick and any other id to onSecondaryClick.
 */
package com.calverex.smart.message.base.activity.line;

import android.view.View;

public final class LineHomeDeviceClickListener implements View.OnClickListener {
    public final int id;
    public final LineHomeDevice device;

    public LineHomeDeviceClickListener(LineHomeDevice lineHomeDevice, int id) {
        this.id = id;
        this.device = lineHomeDevice;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LineHomeDevice.onPrimaryClick(this.device, view);
                return;
            default:
                LineHomeDevice.onSecondaryClick(this.device, view);
                return;
        }
    }
}
