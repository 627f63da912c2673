package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class DeviceResetFullModeClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceResetFullModeFragment fragment;

    public DeviceResetFullModeClickListener(DeviceResetFullModeFragment deviceResetFullModeFragment, int i) {
        this.action = i;
        this.fragment = deviceResetFullModeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 plays the guide video, 1 goes next and 2 toggles the checkbox. Any other value
        // opens the electronic manual, so unknown actions end up there instead of failing.
        switch (this.action) {
            case 0:
                DeviceResetFullModeFragment.playGuideVideo(this.fragment, view);
                return;
            case 1:
                DeviceResetFullModeFragment.onNextClick(this.fragment, view);
                return;
            case 2:
                DeviceResetFullModeFragment.toggleCheckbox(this.fragment, view);
                return;
            default:
                DeviceResetFullModeFragment.openElectronicManual(this.fragment, view);
                return;
        }
    }
}
