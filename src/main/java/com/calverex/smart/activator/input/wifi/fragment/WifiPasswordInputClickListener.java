/*
 * Turns one click into a call on WifiPasswordInputFragment chosen by the fixed mode: 0 leaves the
 * page, 1 runs the static next handler, and any other value runs the static switch handler.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

public final class WifiPasswordInputClickListener implements View.OnClickListener {
    public final int mode;
    public final WifiPasswordInputFragment fragment;

    public WifiPasswordInputClickListener(WifiPasswordInputFragment wifiPasswordInputFragment, int i) {
        this.mode = i;
        this.fragment = wifiPasswordInputFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // exitPage takes no view, unlike the other two branches.
                this.fragment.exitPage();
                return;
            case 1:
                WifiPasswordInputFragment.onNextClick(this.fragment, view);
                return;
            default:
                WifiPasswordInputFragment.onSwitchClick(this.fragment, view);
                return;
        }
    }
}
