/*
 * Forwards a location fix to one of two consumers chosen by kind. The shared instance with kind 0
 * updates MobileStatusProvider, and the one with kind 1 updates AutoScanViewModel.
 */
package com.calverex.smart.activator.home.entrance;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.activator.home.entrance.autoscan.viewmodel.AutoScanViewModel;

public final class LocationResultDispatcher implements LocationImmediateListener {

    public static final LocationResultDispatcher autoScanInstance = new LocationResultDispatcher(1);
    public static final LocationResultDispatcher mobileStatusInstance = new LocationResultDispatcher(0);
    public final int kind;

    public LocationResultDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void getLocationResult(double longitude, double latitude) {
        // Any kind other than 0 goes to AutoScanViewModel, not just 1.
        if (this.kind == 0) {
            MobileStatusProvider.updateLocation(longitude, latitude);
        } else {
            AutoScanViewModel.setLocationLatLong(longitude, latitude);
        }
    }
}
