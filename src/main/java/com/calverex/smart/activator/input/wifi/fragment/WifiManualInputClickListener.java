/*
 * Dispatches a click on the manual Wi-Fi input screen by its fixed mode: 0 calls the fragment's
 * clickBack, and any other value calls clickConfirm, both with the clicked view.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

public final class WifiManualInputClickListener implements View.OnClickListener {
    public final int mode;
    public final WifiManualInputFragment fragment;

    public WifiManualInputClickListener(WifiManualInputFragment wifiManualInputFragment, int i) {
        this.mode = i;
        this.fragment = wifiManualInputFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.clickBack(view);
                return;
            // Confirm is the fallback, so an unknown mode confirms rather than goes back.
            default:
                this.fragment.clickConfirm(view);
                return;
        }
    }
}
