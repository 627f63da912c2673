package com.calverex.smart.map.mvp.view;

import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingMapAddress;
import com.calverex.smart.map.inter.IThingMapMarker;
import com.calverex.smart.map.inter.ThingMapLocation;

import java.util.List;

/** A screen showing a map: what the map presenter tells it. */
public interface IMapView {
    /** The map is shown and can be used. */
    void mapViewReady();

    /** The map could not be shown. */
    void mapViewFail();

    /** The camera moved. */
    void mapMove();

    void onMyLocationChanged(ThingMapLocation location);

    void onCameraChangeFinish(ThingMapLocation myLocation);

    void onMapClick(ThingMapLocation location);

    void onMarkerClick(IThingMapMarker marker);

    void onMarkerInfoWindowClick(IThingMapMarker marker);

    /** Locating needs GPS, which is off. */
    void noLocationGPS();

    void showNoPermissionTip(boolean shouldChange);

    void updateGeofenceCircleRadiusMeters(double radiusMeters);

    void showDetailedAddress(String address);

    void showAddress(String address);

    void showAddress(ThingMapAddress address);

    void showRadius(String address);

    void showPlacesAddresses(List<ThingLatLonAddress> list);

    /** Whether the page's next step can be taken. */
    void nextStatus(boolean status);
}
