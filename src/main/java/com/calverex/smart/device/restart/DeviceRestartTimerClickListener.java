/*
 * Routes clicks on the restart timer settings screen to one of two static handlers on
 * DeviceRestartTimerSettingActivity, chosen by the type fixed at construction.
 */
package com.calverex.smart.device.restart;

import android.view.View;

public final class DeviceRestartTimerClickListener implements View.OnClickListener {
    public final int type;

    public final DeviceRestartTimerSettingActivity activity;

    public DeviceRestartTimerClickListener(DeviceRestartTimerSettingActivity deviceRestartTimerSettingActivity, int i) {
        this.type = i;
        this.activity = deviceRestartTimerSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 handles back navigation, and any other value, including negatives, goes to the
        // loop option handler.
        switch (this.type) {
            case 0:
                DeviceRestartTimerSettingActivity.onBackNavigationClick(activity, view);
                break;
            default:
                DeviceRestartTimerSettingActivity.onLoopOptionClick(activity, view);
        }
    }
}
