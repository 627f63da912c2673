package com.calverex.stencil.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroService;
import com.calverex.stencil.bean.location.LocationBean;
import com.calverex.stencil.bean.location.LocationParam;

/**
 * Position fixes from the platform's own location providers (GPS, else the network), for when no
 * map SDK's location service is there.
 */
public class SystemLocationService extends MicroService {
    private static final String TAG = "SystemLocationService";

    /** A source that sends each fix to the manager while it runs. */
    public ILocation getLocationMap(Context context, ILocationManager manager) {
        return new SystemLocation(context.getApplicationContext(), manager);
    }

    static LocationBean toBean(Location location) {
        LocationBean bean = new LocationBean();
        bean.setLat(location.getLatitude());
        bean.setLon(location.getLongitude());
        return bean;
    }

    static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The enabled provider to ask: GPS first, then the network; null when none is on. */
    static String provider(LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private static final class SystemLocation implements ILocation, LocationListener {
        private final Context context;
        private final ILocationManager manager;
        private final LocationManager locationManager;

        SystemLocation(Context context, ILocationManager manager) {
            this.context = context;
            this.manager = manager;
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        @SuppressWarnings("MissingPermission")
        public void start(LocationParam param) {
            if (locationManager == null || !hasPermission(context)) {
                L.w(TAG, "no location permission or service");
                return;
            }
            String provider = provider(locationManager);
            if (LocationManager.GPS_PROVIDER.equals(provider)
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            }
            if (provider == null) {
                L.w(TAG, "no location provider is on");
                return;
            }
            long interval = param != null && param.getInterval() > 0 ? param.getInterval() : 5000L;
            locationManager.requestLocationUpdates(provider, interval, 0f, this, Looper.getMainLooper());
        }

        @Override
        public void stop() {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            manager.onLocation(toBean(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
