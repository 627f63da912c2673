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

import java.util.List;

/**
 * One map backend (AMap, Google, Huawei): its map view V (a View or a Fragment), its lifecycle,
 * locating, the camera, address search and what is drawn on it. Results go to the presenter's
 * handler as the BaseMapPresenter.WHAT_MSG_* messages.
 */
public interface IMapModel<V> {
    void initMap(MapInitConfig config);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    /** Whether this is a backend for accounts outside China (Google, Huawei). */
    boolean isForeign();

    /** The map view; null when the backend has none. */
    V getMapView();

    LocationInfo getCurrentPosition();

    LocationInfo locationInfo();

    void setInfoWindowView(IInfoWindowView infoWindowView);

    void locateCurrentPosition();

    void positioning();

    void manualPositioning();

    void searchAddress(String addressStr);

    void setGeoFences(LocationInfo point);

    ThingLatLonPoint fromScreenLocation(Point point);

    /** Metres between the two points. */
    double computeDistanceBetween(ThingLatLonPoint from, ThingLatLonPoint to);

    void showPlaceAddress(ThingLatLonAddress place);

    void zoomTo(float level);

    void zoomTo(float level, boolean isAnimation);

    void moveCamera(ThingMapLocation latLng, boolean animate);

    boolean isLatLngVisibleInRegion(ThingMapLocation pos);

    List<IThingMapMarker> markers();

    IThingMapMarker addMarker(ThingMapMarkerOptions markerOptions);

    List<IThingMapMarker> addMarkers(List<ThingMapMarkerOptions> markers);

    void clearMarkers();

    IThingMovingMarker drawMovingMarker(ThingMapMovingMarkerOptions options);

    IThingMapPolyline drawPolyline(ThingMapPolylineOptions options);

    IThingMapPolygon drawPolygon(ThingMapPolygonOptions options);

    IThingMapCircle drawCircle(ThingMapCircleOptions options);
}
