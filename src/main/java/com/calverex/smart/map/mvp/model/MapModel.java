package com.calverex.smart.map.mvp.model;

import android.graphics.Point;
import android.os.Bundle;

import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.inter.IThingMapCircle;
import com.calverex.smart.map.inter.IThingMapMarker;
import com.calverex.smart.map.inter.IThingMapPolygon;
import com.calverex.smart.map.inter.IThingMapPolyline;
import com.calverex.smart.map.inter.IThingMovingMarker;
import com.calverex.smart.map.inter.MapInitConfig;
import com.calverex.smart.map.inter.ThingMapCircleOptions;
import com.calverex.smart.map.inter.ThingMapLocation;
import com.calverex.smart.map.inter.ThingMapMarkerOptions;
import com.calverex.smart.map.inter.ThingMapMovingMarkerOptions;
import com.calverex.smart.map.inter.ThingMapPolygonOptions;
import com.calverex.smart.map.inter.ThingMapPolylineOptions;
import com.calverex.smart.map.mvp.view.IInfoWindowView;

import java.util.ArrayList;
import java.util.List;

/**
 * The model used when no map backend is registered: there is no map view and nothing is drawn,
 * but the camera and markers asked for are remembered and distances are still worked out.
 */
public class MapModel<V> implements IMapModel<V> {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private final List<IThingMapMarker> mMarkers = new ArrayList<>();
    private final LocationInfo mCamera = new LocationInfo();
    private float mZoomLevel;

    @Override
    public void initMap(MapInitConfig config) {
        if (config != null) mZoomLevel = config.getZoomLevel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        mMarkers.clear();
    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public V getMapView() {
        return null;
    }

    /** No backend locates the phone, so the position is not known. */
    @Override
    public LocationInfo getCurrentPosition() {
        return null;
    }

    /** Where the camera was last moved to. */
    @Override
    public LocationInfo locationInfo() {
        return mCamera;
    }

    @Override
    public void setInfoWindowView(IInfoWindowView infoWindowView) {
    }

    @Override
    public void locateCurrentPosition() {
    }

    @Override
    public void positioning() {
    }

    @Override
    public void manualPositioning() {
    }

    @Override
    public void searchAddress(String addressStr) {
    }

    @Override
    public void setGeoFences(LocationInfo point) {
        if (point != null) {
            mCamera.setLat(point.getLat());
            mCamera.setLng(point.getLng());
            mCamera.setAddress(point.getAddress());
        }
    }

    /** Without a map on screen, no screen point maps to a place. */
    @Override
    public ThingLatLonPoint fromScreenLocation(Point point) {
        return null;
    }

    /** Great-circle distance (haversine) in metres. */
    @Override
    public double computeDistanceBetween(ThingLatLonPoint from, ThingLatLonPoint to) {
        if (from == null || to == null) return 0;
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @Override
    public void showPlaceAddress(ThingLatLonAddress place) {
        if (place != null && place.getPoint() != null) {
            mCamera.setLat(place.getPoint().latitude);
            mCamera.setLng(place.getPoint().longitude);
            mCamera.setAddress(place.getAddress());
        }
    }

    @Override
    public void zoomTo(float level) {
        mZoomLevel = level;
    }

    @Override
    public void zoomTo(float level, boolean isAnimation) {
        mZoomLevel = level;
    }

    @Override
    public void moveCamera(ThingMapLocation latLng, boolean animate) {
        if (latLng != null) {
            mCamera.setLat(latLng.latitude);
            mCamera.setLng(latLng.longitude);
        }
    }

    /** Nothing is on screen, so no place is visible. */
    @Override
    public boolean isLatLngVisibleInRegion(ThingMapLocation pos) {
        return false;
    }

    @Override
    public List<IThingMapMarker> markers() {
        return new ArrayList<>(mMarkers);
    }

    @Override
    public IThingMapMarker addMarker(ThingMapMarkerOptions markerOptions) {
        IThingMapMarker marker = new IThingMapMarker() {
        };
        mMarkers.add(marker);
        return marker;
    }

    @Override
    public List<IThingMapMarker> addMarkers(List<ThingMapMarkerOptions> markers) {
        List<IThingMapMarker> added = new ArrayList<>();
        if (markers != null) {
            for (ThingMapMarkerOptions options : markers) added.add(addMarker(options));
        }
        return added;
    }

    @Override
    public void clearMarkers() {
        mMarkers.clear();
    }

    @Override
    public IThingMovingMarker drawMovingMarker(ThingMapMovingMarkerOptions options) {
        return new IThingMovingMarker() {
        };
    }

    @Override
    public IThingMapPolyline drawPolyline(ThingMapPolylineOptions options) {
        return new IThingMapPolyline() {
        };
    }

    @Override
    public IThingMapPolygon drawPolygon(ThingMapPolygonOptions options) {
        return new IThingMapPolygon() {
        };
    }

    @Override
    public IThingMapCircle drawCircle(ThingMapCircleOptions options) {
        return new IThingMapCircle() {
        };
    }
}
