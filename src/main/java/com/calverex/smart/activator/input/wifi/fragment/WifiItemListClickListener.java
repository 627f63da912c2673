/*
 * Routes a click to one of seven static WifiItemListFragment handlers by the mode fixed at
 * construction. Mode 0 refreshes the list, 1 opens manual input, 2 the tip navigation, 3 the
 * not-found path, 4 another hotspot, 5 the left action, and 6 or any other value the right action.
 */
package com.calverex.smart.activator.input.wifi.fragment;

import android.view.View;

public final class WifiItemListClickListener implements View.OnClickListener {
    public final int mode;
    public final WifiItemListFragment fragment;

    public WifiItemListClickListener(WifiItemListFragment wifiItemListFragment, int i) {
        this.mode = i;
        this.fragment = wifiItemListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WifiItemListFragment.onRefreshWifiClick(this.fragment, view);
                return;
            case 1:
                WifiItemListFragment.onManualInputClick(this.fragment, view);
                return;
            case 2:
                WifiItemListFragment.onTipNavigationClick(this.fragment, view);
                return;
            case 3:
                WifiItemListFragment.onNotFindWifiClick(this.fragment, view);
                return;
            case 4:
                WifiItemListFragment.onChooseOtherHotspotClick(this.fragment, view);
                return;
            case 5:
                WifiItemListFragment.onLeftActionClick(this.fragment, view);
                return;
            // An unlisted mode lands here, so a new handler needs its own case above.
            default:
                WifiItemListFragment.onRightActionClick(this.fragment, view);
                return;
        }
    }
}
