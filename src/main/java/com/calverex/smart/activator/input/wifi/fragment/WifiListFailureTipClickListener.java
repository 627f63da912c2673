/*
 * Sends a click to WifiListFailureTipFragment's static handlers by the mode fixed at construction:
 * 0 cancels and every other value skips, with the fragment and clicked view passed along.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

public final class WifiListFailureTipClickListener implements View.OnClickListener {
    public final int mode;
    public final WifiListFailureTipFragment fragment;

    /**
     * The arguments come fragment first, then mode, as in the other click listeners here.
     */
    public WifiListFailureTipClickListener(WifiListFailureTipFragment wifiListFailureTipFragment, int i) {
        this.mode = i;
        this.fragment = wifiListFailureTipFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WifiListFailureTipFragment.onCancelClicked(this.fragment, view);
                return;
            default:
                WifiListFailureTipFragment.onSkipClicked(this.fragment, view);
                return;
        }
    }
}
