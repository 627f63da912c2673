/*
 * Routes one click to a static BlueActivatorTipFragment handler chosen by the mode fixed at
 * construction: 0 goes back, and any other value skips.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

public final class BlueActivatorTipClickListener implements View.OnClickListener {
    public final int mode;
    public final BlueActivatorTipFragment fragment;

    /**
     * The fragment is held for the listener's lifetime and passed to the handler on each click.
     */
    public BlueActivatorTipClickListener(BlueActivatorTipFragment blueActivatorTipFragment, int i) {
        this.mode = i;
        this.fragment = blueActivatorTipFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BlueActivatorTipFragment.onBackClicked(this.fragment, view);
                return;
            default:
                BlueActivatorTipFragment.onSkipClicked(this.fragment, view);
                return;
        }
    }
}
