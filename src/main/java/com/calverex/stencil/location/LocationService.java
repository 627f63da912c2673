package com.calverex.stencil.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.api.service.MicroService;
import com.calverex.stencil.bean.location.LocationBean;

/**
 * The phone's position, from the platform's location providers. The last fix is kept; asking for
 * the position at once answers from it, or from the next fix when there is none yet. Without the
 * location permission or an enabled provider nobody is answered.
 */
public class LocationService extends MicroService {
    private volatile LocationBean mLocation;

    /** The last position known, or null. */
    @Nullable
    @SuppressWarnings("MissingPermission")
    public LocationBean getLocation() {
        LocationManager locationManager = locationManager();
        if (mLocation == null && locationManager != null && SystemLocationService.hasPermission(mBase)) {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                mLocation = SystemLocationService.toBean(best);
            }
        }
        return mLocation;
    }

    /** Answers with the position known, else with the next fix. */
    public void getLocationImmediate(final LocationImmediateListener listener) {
        LocationBean known = getLocation();
        if (known != null) {
            listener.getLocationResult(known.getLocationComplianceBean().getFineLon(), known.getLocationComplianceBean().getFineLat());
            return;
        }
        requestOnce(listener);
    }

    /** Asks for a new fix and keeps it. */
    public void updateLocation() {
        requestOnce(null);
    }

    @SuppressWarnings("MissingPermission")
    private void requestOnce(@Nullable final LocationImmediateListener listener) {
        LocationManager locationManager = locationManager();
        if (locationManager == null || !SystemLocationService.hasPermission(mBase)) {
            return;
        }
        String provider = SystemLocationService.provider(locationManager);
        if (provider == null) {
            return;
        }
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationBean bean = SystemLocationService.toBean(location);
                mLocation = bean;
                if (listener != null) {
                    listener.getLocationResult(bean.getLocationComplianceBean().getFineLon(), bean.getLocationComplianceBean().getFineLat());
                }
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        }, Looper.getMainLooper());
    }

    @Nullable
    private LocationManager locationManager() {
        Context context = mBase;
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
