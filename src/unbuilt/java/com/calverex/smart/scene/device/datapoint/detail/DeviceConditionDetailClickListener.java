/*
 * Routes clicks on the device condition detail screen to one of four static handlers, each given
 * the activity and the clicked view, picked by the mode set at construction.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import android.view.View;

public final class DeviceConditionDetailClickListener implements View.OnClickListener {
    public final int mode;

    public final DeviceConditionDetailActivity activity;

    public DeviceConditionDetailClickListener(DeviceConditionDetailActivity deviceConditionDetailActivity, int mode) {
        this.mode = mode;
        this.activity = deviceConditionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 1 and 2 go to the same helper class, as its primary and secondary clicks; any mode
        // outside 0 to 2 goes to the activity's own onViewClick.
        switch (this.mode) {
            case 0:
                DeviceConditionDetailActivity$onCreate$4$1.onViewClick(this.activity, view);
                break;
            case 1:
                DeviceConditionDetailActivity$onCreate$5$1.onPrimaryClick(this.activity, view);
                break;
            case 2:
                DeviceConditionDetailActivity$onCreate$5$1.onSecondaryClick(this.activity, view);
                break;
            default:
                DeviceConditionDetailActivity.onViewClick(this.activity, view);
                break;
        }
    }
}
