/*
 * Dispatches clicks on the full reset guide screen to its fragment. One class handles several
 * controls, and each listener instance is bound to an action code when it is made.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class DeviceResetFullModeClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceResetFullModeFragment fragment;

    public DeviceResetFullModeClickListener(DeviceResetFullModeFragment deviceResetFullModeFragment, int i) {
        this.action = i;
        this.fragment = deviceResetFullModeFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 plays the guide video, 1 goes to the next step and 2 toggles the checkbox; every other
        // code opens the electronic manual.
        switch (this.action) {
            case 0:
                this.fragment.playGuideVideo(view);
                return;
            case 1:
                this.fragment.onNextClick(view);
                return;
            case 2:
                this.fragment.toggleCheckbox(view);
                return;
            default:
                this.fragment.openElectronicManual(view);
                return;
        }
    }
}
