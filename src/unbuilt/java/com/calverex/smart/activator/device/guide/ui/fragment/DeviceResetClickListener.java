/*
 * Dispatches clicks on the device reset screen by action code to static handlers that receive the
 * fragment and the clicked view.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class DeviceResetClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceResetFragment fragment;

    public DeviceResetClickListener(DeviceResetFragment deviceResetFragment, int i) {
        this.action = i;
        this.fragment = deviceResetFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes, 1 handles the checkbox and any other code goes next; the fragment is passed in
        // explicitly because the handlers are static.
        switch (this.action) {
            case 0:
                DeviceResetFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                DeviceResetFragment.onCheckboxClick(this.fragment, view);
                return;
            default:
                DeviceResetFragment.onNextClick(this.fragment, view);
                return;
        }
    }
}
