// Stand-in for Baidu's location SDK (not served): locates through the platform's LocationManager
// instead of Baidu's location service. A request takes the newest last-known fix of the platform's
// providers (GPS only when the option opens it); without a location permission or a fix it has
// nothing to give. When the option asks for the address, the platform's reverse geocoder gives the
// fix's province, city and district: one Geocoder for the application (geocoder(context)), whose
// answer a run or test sets as it sets the platform's fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private static Geocoder geocoder;
    private static Context geocoderContext;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Looks for a fix; 0 when one was found and handed to the listeners, 1 when there is none. */
    public int requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return 1;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                continue;
            }
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return 1;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best == null) {
            return 1;
        }
        Address address = option.isNeedAddress ? addressOf(best) : null;
        BDLocation location = address == null
                ? new BDLocation(best.getLatitude(), best.getLongitude(), null, null, null)
                : new BDLocation(best.getLatitude(), best.getLongitude(), address.getAdminArea(), address.getLocality(), address.getSubLocality());
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        return 0;
    }

    /** The platform's reverse geocoder of this context's application, the same one for every client. */
    public static synchronized Geocoder geocoder(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != application) {
            geocoder = new Geocoder(application);
            geocoderContext = application;
        }
        return geocoder;
    }

    /** The geocoder's first address for the fix; null when it has none. */
    private Address addressOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
