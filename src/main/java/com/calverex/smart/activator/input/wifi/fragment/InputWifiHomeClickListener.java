package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

/**
 * The mode is fixed at construction: 0 skips, 1 confirms, 2 (the back arrow) and any other value,
 * such as 3 (the close button), cancel. A new handler needs its own case before default.
 */
public final class InputWifiHomeClickListener implements View.OnClickListener {
    public final int mode;
    public final InputWifiHomeFragment fragment;
    public InputWifiHomeClickListener(InputWifiHomeFragment inputWifiHomeFragment, int i) {
        this.mode = i;
        this.fragment = inputWifiHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.onSkipClick(view);
                return;
            case 1:
                this.fragment.onConfirmClick();
                return;
            case 2:
                this.fragment.onCancelClick(view);
                return;
            default:
                this.fragment.onCancelClick(view);
                return;
        }
    }
}
