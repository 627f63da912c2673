/*
 * Sends clicks on the Wi-Fi input screen to its fragment, choosing the close or confirm handler by
 * an action code given at construction.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.view.View;

public final class WifiInputClickListener implements View.OnClickListener {
    public final int action;
    public final WifiInputFragment fragment;

    public WifiInputClickListener(WifiInputFragment wifiInputFragment, int i) {
        this.action = i;
        this.fragment = wifiInputFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 closes; all other codes confirm the input.
        switch (this.action) {
            case 0:
                this.fragment.handleCloseClick(view);
                return;
            default:
                this.fragment.handleConfirmClick(view);
                return;
        }
    }
}
