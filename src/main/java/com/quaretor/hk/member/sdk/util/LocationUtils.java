package com.quaretor.hk.member.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * The device's position for the member SDK's web pages, from the platform's location service:
 * the freshest last known fix of the enabled providers, kept up to date while a listener is
 * registered. Without permission or without any fix there is no location (null).
 */
public class LocationUtils {

    private static volatile LocationUtils instance;

    private final LocationManager locationManager;
    private Location location;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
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
    };

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        requestUpdates();
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        if (locationManager == null) {
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, listener, Looper.getMainLooper());
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // No location permission: no position is known.
        }
    }

    /**
     * The current position, or null when none is known.
     */
    public Location showLocation() {
        if (location == null) {
            requestUpdates();
        }
        return location;
    }

    /**
     * Stops the updates; the next {@link #getInstance} call starts them again.
     */
    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        instance = null;
    }
}
