/*
 * Turns a click into one of two fragment actions. The integer given at construction chooses the
 * action, so one class can serve two buttons.
 */
package com.calverex.smart.activator.device.discover.fragment;

import android.view.View;

public final class DiscoverFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final ThingDiscoverDeviceFragment fragment;

    public DiscoverFragmentClickListener(ThingDiscoverDeviceFragment thingDiscoverDeviceFragment, int i) {
        this.action = i;
        this.fragment = thingDiscoverDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens configuration. Any other value, not just 1, is treated as "not add".
        switch (this.action) {
            case 0:
                ThingDiscoverDeviceFragment.onConfigClick(this.fragment, view);
                break;
            default:
                ThingDiscoverDeviceFragment.onNotAddClick(this.fragment, view);
                break;
        }
    }
}
