package com.calverex.smart.nearunlock.util;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * 判断定位服务是否打开：GPS 或网络定位任一开启即可
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
