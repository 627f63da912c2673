package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

/**
 * The mode is fixed at construction. 0 and 1 pick the first and second handler. Any other value,
 * including negative ones, falls to onThirdClick.
 */
public final class WifiPasswordInputClickListener implements View.OnClickListener {
    public final int mode;
    public final WifiPasswordInputFragment fragment;

    public WifiPasswordInputClickListener(WifiPasswordInputFragment wifiPasswordInputFragment, int i) {
        this.mode = i;
        this.fragment = wifiPasswordInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WifiPasswordInputFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                WifiPasswordInputFragment.onSecondClick(this.fragment, view);
                return;
            default:
                WifiPasswordInputFragment.onThirdClick(this.fragment, view);
                return;
        }
    }
}
