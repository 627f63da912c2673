package com.calverex.smart.messagepush.utils;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.scene.business.util.MapUtil;

import kotlin.jvm.functions.Function2;

/**
 * One listener serving two targets: kind 0 forwards to a WeatherUtils, and any other kind forwards
 * to a Function2 via MapUtil. The target must match the kind or the cast throws.
 */
public final /* synthetic */ class LocationResultAdapter implements LocationImmediateListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ LocationResultAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.calverex.listener.LocationImmediateListener
    public final void getLocationResult(double d, double d2) {
        switch (this.kind) {
            case 0:
                // d is passed as lon and d2 as lat.
                WeatherUtils.applyLocation((WeatherUtils) this.target, d, d2);
                return;
            default:
                MapUtil.dispatchLocation((Function2) this.target, d, d2);
                return;
        }
    }
}
