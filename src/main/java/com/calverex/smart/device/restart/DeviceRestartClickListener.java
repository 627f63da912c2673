/*
 * Routes clicks on the device restart screen to one of two static handlers on
 * DeviceRestartActivity, chosen by the type fixed at construction.
 */
package com.calverex.smart.device.restart;

import android.view.View;

public final class DeviceRestartClickListener implements View.OnClickListener {
    public final int type;

    public final DeviceRestartActivity activity;

    public DeviceRestartClickListener(DeviceRestartActivity deviceRestartActivity, int type) {
        this.type = type;
        this.activity = deviceRestartActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs the immediate restart handler, and any other value goes to the timer restart
        // handler.
        switch (this.type) {
            case 0:
                DeviceRestartActivity.onImmediateRestartClick(activity, view);
                break;
            default:
                DeviceRestartActivity.onTimerRestartClick(activity, view);
        }
    }
}
