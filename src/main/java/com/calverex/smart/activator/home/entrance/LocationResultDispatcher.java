package com.calverex.smart.activator.home.entrance;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.activator.home.entrance.autoscan.viewmodel.AutoScanViewModel;

/**
 * kind 0 sends the fix to MobileStatusProvider; any other value sends it to AutoScanViewModel. Use
 * the two shared instances.
 */
public final class LocationResultDispatcher implements LocationImmediateListener {

    public static final LocationResultDispatcher autoScanInstance = new LocationResultDispatcher(1);
    public static final LocationResultDispatcher mobileStatusInstance = new LocationResultDispatcher(0);
    public final int kind;

    public LocationResultDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void getLocationResult(double d, double d2) {
        int i = this.kind;
        if (i == 0) {
            MobileStatusProvider.updateLocation(d, d2);
        } else {
            AutoScanViewModel.setLocationLatLong(d, d2);
        }
    }
}
