/*
 * Routes a click to one of three static handlers on DeviceNetInfoActivity, chosen by the clickType
 * fixed at construction, so one listener class can serve several views.
 */
package com.calverex.smart.device.net.ui.activity;

import android.view.View;

public final class DeviceNetInfoClickListener implements View.OnClickListener {

    public final DeviceNetInfoActivity activity;
    public final int clickType;

    public DeviceNetInfoClickListener(DeviceNetInfoActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 pick the first and second handlers; any other value, negatives included, falls
        // through to the default handler.
        switch (clickType) {
            case 0:
                DeviceNetInfoActivity.dispatchFirstClick(this.activity, view);
                return;
            case 1:
                DeviceNetInfoActivity.dispatchSecondClick(this.activity, view);
                return;
            default:
                DeviceNetInfoActivity.dispatchDefaultClick(this.activity, view);
                return;
        }
    }
}
