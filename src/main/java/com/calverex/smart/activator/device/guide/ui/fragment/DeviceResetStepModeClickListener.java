/*
 * Dispatches clicks on the step-by-step reset guide to its fragment, selecting the handler by an
 * action code fixed at construction; these handlers take no view argument.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class DeviceResetStepModeClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceResetStepModeFragment fragment;

    public DeviceResetStepModeClickListener(DeviceResetStepModeFragment deviceResetStepModeFragment, int i) {
        this.action = i;
        this.fragment = deviceResetStepModeFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes next, 1 goes back, 2 handles the checkbox area and 3 dismisses; any other code
        // opens the assist guide page, so an unknown code navigates there instead of doing
        // nothing.
        switch (this.action) {
            case 0:
                this.fragment.goNext();
                return;
            case 1:
                this.fragment.goBack();
                return;
            case 2:
                this.fragment.onCheckboxAreaClick();
                return;
            case 3:
                this.fragment.dismiss();
                return;
            default:
                this.fragment.goToAssistGuidePage();
                return;
        }
    }
}
