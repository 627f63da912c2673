/*
 * Adapts LocationImmediateListener callbacks to one of two receivers chosen by kind: kind 0 casts
 * target to WeatherUtils and forwards through applyLocation, and any other kind casts it to a
 * Kotlin Function2 for MapUtil.dispatchLocation.
 */
package com.calverex.smart.messagepush.utils;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.scene.business.util.MapUtil;

import kotlin.jvm.functions.Function2;

public final class LocationResultAdapter implements LocationImmediateListener {
    public final int kind;
    public final Object target;

    public LocationResultAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getLocationResult(double longitude, double latitude) {
        switch (this.kind) {
            case 0:
                // longitude is passed as lon and latitude as lat.
                WeatherUtils.applyLocation((WeatherUtils) this.target, longitude, latitude);
                return;
            // Every non-zero kind lands here, so target must be a Function2 for those kinds or the
            // cast throws ClassCastException.
            default:
                MapUtil.dispatchLocation((Function2) this.target, longitude, latitude);
                return;
        }
    }
}
