package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class DeviceResetStepModeClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceResetStepModeFragment fragment;

    public DeviceResetStepModeClickListener(DeviceResetStepModeFragment deviceResetStepModeFragment, int i) {
        this.action = i;
        this.fragment = deviceResetStepModeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Actions 0 to 3 map to next, back, checkbox area and close. Any value outside 0 to 3
        // switches steps, so a wrong action number quietly changes the step.
        switch (this.action) {
            case 0:
                DeviceResetStepModeFragment.onNextClick(this.fragment, view);
                return;
            case 1:
                DeviceResetStepModeFragment.onBackClick(this.fragment, view);
                return;
            case 2:
                DeviceResetStepModeFragment.onCheckboxAreaClick(this.fragment, view);
                return;
            case 3:
                DeviceResetStepModeFragment.onCloseClick(this.fragment, view);
                return;
            default:
                DeviceResetStepModeFragment.onSwitchStepClick(this.fragment, view);
                return;
        }
    }
}
