/*
 * Chooses a map backend once, at construction, and then stands between a map screen and that
 * backend. Foreign accounts get the Huawei model when the package is flagged as Huawei and the
 * Google model otherwise. Other accounts get AMap, or Google when no AMap service is registered,
 * and the subclass builds whichever model is chosen. Lifecycle, drawing, camera and search calls
 * are forwarded to the model, and handleMessage turns WHAT_MSG codes into IMapView callbacks. The
 * last camera position delivered that way is kept and later read for the zoom level, the camera
 * centre and the geofence radius.
 */
package com.calverex.smart.map.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.map.R;
import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.bean.ThingMapAddress;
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
import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.model.MapModel;
import com.calverex.smart.map.mvp.view.IInfoWindowView;
import com.calverex.smart.map.mvp.view.IMapView;
import com.calverex.smart.map.utils.ThingMapUtils;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.utils.ToastUtil;

import java.util.List;

/**
 * V is the type of the backend's map view object that getMapView hands back.
 */
public abstract class BaseMapPresenter<V> extends BasePresenter {
    public final Context mContext;
    private final IMapView mapView;
    /**
     * Assigned only in the constructor, which never leaves it null, so the forwarding methods
     * below call it without checks.
     */
    private IMapModel<V> mapModel;
    /**
     * Stays null until the first WHAT_MSG_MAP_CAMERA_CHANGE_FINISHED message, and readers fall
     * back to defaults until then.
     */
    private ThingMapLocation currentCameraPosition = null;


    /**
     * Codes read by handleMessage; apart from MAP_MOVE, MAP_READY and MAP_FAIL, each message is
     * cast to carry a Result in msg.obj whose obj field holds the payload.
     */
    public static final int WHAT_MSG_MAP_ADDRESS = 0x01;
    public static final int WHAT_MSG_MAP_MOVE = 0x02;
    public static final int WHAT_MSG_MAP_READY = 0x03;
    public static final int WHAT_MSG_MAP_FAIL = 0x04;
    public static final int WHAT_MSG_GEOFENCE_RADIUS = 0x05;
    public static final int WHAT_MSG_GEOFENCE_SEARCH_ADDRESS = 0x06;
    public static final int WHAT_MSG_NEXT = 0x07;
    public static final int WHAT_MSG_SHOW_PLACES = 0x08;
    public static final int WHAT_MSG_MAP_LOCATE_FINISHED = 0x09;
    public static final int WHAT_MSG_MAP_CAMERA_CHANGE_FINISHED = 0x0a;
    public static final int WHAT_MSG_MAP_MARKER_CLICKED = 0x0b;
    public static final int WHAT_MSG_MAP_CLICKED = 0x0c;
    public static final int WHAT_MSG_MAP_DETAILED_ADDRESS = 0x0d;
    public static final int WHAT_MSG_MAP_ADDRESS_OBJ = 0x0e;
    public static final int WHAT_MSG_MAP_MARKER_INFO_WINDOW_CLICKED = 0x0f;

    public BaseMapPresenter(Context context, IMapView mapView) {
        super(context);
        mContext = context;
        // Read from the pack configuration with false as default; it only affects foreign
        // accounts.
        boolean is_huawei_pkg =
                PackConfig.staticValueBoolean("is_huawei_pkg", false);
        L.d("hw_map", "BaseMapPresenter is_huawei:" + is_huawei_pkg);
        if (ThingBaseSdk.isForeignAccount()) {
            if (is_huawei_pkg) {
                L.d("hw_map", "getHuaWeiMapModel");
                mapModel = getHuaWeiMapModel();
            } else {
                mapModel = getGoogleMapModel();
            }
        } else {
            mapModel = getAMapModel();
        }

        // Any path can give null, either because no service is registered or because the subclass
        // returned null, so a plain MapModel is used instead and a toast with the
        // location_map_key_null string is shown.
        if (mapModel == null) {
            mapModel = new MapModel<>();
            ToastUtil.shortToast(context, context.getString(R.string.location_map_key_null));
        }
        this.mapView = mapView;
    }

    public boolean checkHuaWeiKey() {
        return false;
    }

    /**
     * A missing AMap key only triggers a toast, and the AMap model is still built; only an
     * unregistered AMap service leads to the Google attempt.
     */
    private IMapModel<V> getAMapModel() {
        AbsAmapService absAmapService = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
        if (absAmapService != null) {
            if (checkAmapKey()) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.location_map_key_null));
            }
            return getAMapModel(absAmapService);
        }
        return getGoogleMapModel();
    }

    /**
     * Subclass hook called from the constructor, so an implementation runs before the subclass's
     * own fields are assigned and can rely on mContext only; returning null triggers the MapModel
     * fallback, as do the other two hooks.
     */
    @Nullable
    public abstract IMapModel<V> getAMapModel(@NonNull AbsAmapService absAmapService);

    private IMapModel<V> getGoogleMapModel() {
        AbsGoogleMapService absGoogleMapService = (AbsGoogleMapService) MicroServiceManager.getInstance().findServiceByInterface(AbsGoogleMapService.class.getName());
        if (absGoogleMapService == null) {
            return null;
        }
        return getGoogleMapModel(absGoogleMapService);
    }

    private IMapModel<V> getHuaWeiMapModel() {
        AbsHWmapService absHWMapService = (AbsHWmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsHWmapService.class.getName());
        L.d("hw_map", "getHuaWeiMapModel absHWMapService:" + absHWMapService);
        if (absHWMapService == null) {
            return null;
        }
        return getHuaWeiMapModel(absHWMapService);
    }

    @Nullable
    public abstract IMapModel<V> getGoogleMapModel(@NonNull AbsGoogleMapService absAmapService);

    @Nullable
    public abstract IMapModel<V> getHuaWeiMapModel(@NonNull AbsHWmapService absAmapService);

    /**
     * initMap has to reach the model before its onCreate, so the config is applied before the
     * saved state is restored.
     */
    public void onCreate(Bundle savedInstanceState, MapInitConfig mapInitConfig) {
        mapModel.initMap(mapInitConfig);
        mapModel.onCreate(savedInstanceState);
    }

    public boolean isGoogleMap() {
        return mapModel != null && mapModel.isForeign();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is torn down after the base presenter's own onDestroy has run.
        mapModel.onDestroy();
    }

    public void onPause() {
        mapModel.onPause();
    }

    public void onLowMemory() {
        mapModel.onLowMemory();
    }


    public void onResume() {
        mapModel.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapModel.onSaveInstanceState(outState);
    }

    public LocationInfo getCurrentPosition() {
        return mapModel.getCurrentPosition();
    }

    public LocationInfo getLocationInfo() {
        return mapModel.locationInfo();
    }

    /**
     * 获取当前地图的视角
     */
    public LocationInfo getCurrentCameraPosition() {
        // A new LocationInfo is built on every call; before any camera change message its
        // coordinates stay at LocationInfo's defaults.
        LocationInfo mapLocation = new LocationInfo();
        if (currentCameraPosition != null) {
            mapLocation.setLat(currentCameraPosition.latitude);
            mapLocation.setLng(currentCameraPosition.longitude);
        }
        return mapLocation;
    }

    public float getCurrentZoomLevel() {
        if (currentCameraPosition != null) {
            return currentCameraPosition.zoomLevel;
        }
        // -1 means no camera position has been received yet.
        return -1f;
    }


    /**
     * 设置信息窗口的view
     */
    public void setInfoWindowView(IInfoWindowView infoWindowView) {
        mapModel.setInfoWindowView(infoWindowView);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Each case passes its payload to mapView; codes without a case do nothing here, and
        // super.handleMessage runs after every message either way.
        switch (msg.what) {
            case WHAT_MSG_MAP_MOVE:
                mapView.mapMove();
                break;
            case WHAT_MSG_MAP_READY:
                mapView.mapViewReady();
                break;
            case WHAT_MSG_MAP_ADDRESS: {
                Result result = (Result) msg.obj;
                Object addressObj = result.obj;
                // A null address reaches the view as an empty string instead of null.
                if (addressObj == null) {
                    mapView.showAddress("");
                } else {
                    mapView.showAddress((String) addressObj);
                }
            }
            break;
            case WHAT_MSG_MAP_ADDRESS_OBJ: {
                Result result = (Result) msg.obj;
                Object addressObj = result.obj;
                // Unlike the string cases, a null ThingMapAddress is passed to the view as is.
                mapView.showAddress((ThingMapAddress) addressObj);
            }
            break;
            case WHAT_MSG_MAP_DETAILED_ADDRESS: {
                Result result = (Result) msg.obj;
                Object addressObj = result.obj;
                if (addressObj == null) {
                    mapView.showDetailedAddress("");
                } else {
                    mapView.showDetailedAddress((String) addressObj);
                }
            }
            break;
            case WHAT_MSG_MAP_FAIL:
                mapView.mapViewFail();
                break;
            case WHAT_MSG_GEOFENCE_RADIUS: {
                Result result = (Result) msg.obj;
                Object radius = result.obj;
                String desc = mContext.getResources().getString(R.string.thing_geofence_radius);
                String meter = mContext.getResources().getString(R.string.thing_geofence_meter);
                // A payload of 150 gives the radius label, then ": 150", then the meter label with
                // no space before it, because the payload's string form is concatenated directly.
                mapView.showRadius(desc + ": " + radius + meter);
                break;
            }
            case WHAT_MSG_GEOFENCE_SEARCH_ADDRESS:
                Result result = (Result) msg.obj;
                Object addressObj = result.obj;
                if (addressObj == null) {
                    mapView.showAddress("");
                } else {
                    mapView.showAddress((String) addressObj);
                }
                break;
            case WHAT_MSG_NEXT:
                Result statusResult = (Result) msg.obj;
                // The Boolean payload goes to nextStatus unchanged.
                Boolean status = (Boolean) statusResult.obj;
                mapView.nextStatus(status);
                break;
            case WHAT_MSG_SHOW_PLACES:
                List list = (List) ((Result) msg.obj).obj;
                mapView.showPlacesAddresses(list);
                break;
            case WHAT_MSG_MAP_LOCATE_FINISHED: {
                Result result1 = (Result) msg.obj;
                mapView.onMyLocationChanged((ThingMapLocation) result1.obj);
            }
            break;
            case WHAT_MSG_MAP_CAMERA_CHANGE_FINISHED: {
                Result result1 = (Result) msg.obj;
                // A message without a Result is dropped and the stored camera position is kept.
                if (result1 == null) {
                    break;
                }
                // Stored before the view is notified, so getCurrentCameraPosition,
                // getCurrentZoomLevel and calculateGeofenceCircleRadiusMeters already see the new
                // position.
                currentCameraPosition = (ThingMapLocation) result1.obj;
                mapView.onCameraChangeFinish((ThingMapLocation) result1.obj);
            }
            break;
            case WHAT_MSG_MAP_CLICKED: {
                Result result1 = (Result) msg.obj;
                mapView.onMapClick((ThingMapLocation) result1.obj);
            }
            break;
            case WHAT_MSG_MAP_MARKER_CLICKED: {
                Result result1 = (Result) msg.obj;
                mapView.onMarkerClick((IThingMapMarker) result1.obj);
            }
            break;
            case WHAT_MSG_MAP_MARKER_INFO_WINDOW_CLICKED: {
                Result result1 = (Result) msg.obj;
                mapView.onMarkerInfoWindowClick((IThingMapMarker) result1.obj);
            }
            break;
        }
        return super.handleMessage(msg);
    }


    public void locateCurrentPosition() {
        mapModel.locateCurrentPosition();
    }

    /**
     * Returns true when the AMap key is absent: either the app has no meta-data bundle, or the
     * entry is missing or empty. A null ApplicationInfo or an unknown package returns false, so in
     * that case no warning toast is shown.
     */
    public boolean checkAmapKey() {
        try {
            ApplicationInfo info = mContext.getPackageManager().
                    getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return false;
            }
            if (info.metaData == null) {
                return true;
            }
            // The meta-data key name comes from a string resource passed through
            // ThingMapUtils.base64Decoded before the lookup.
            String value = info.metaData.getString(ThingMapUtils.base64Decoded(mContext.getString(R.string.base_amap_key)));
            return TextUtils.isEmpty(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void changeShowNoPermissionTip(boolean isShow) {
        mapView.showNoPermissionTip(isShow);
    }

    public void positioning() {
        mapModel.positioning();
    }

    public void manualPositioning() {
        // Only the GPS provider is checked; when it is off, the view gets noLocationGPS and the
        // model is not asked to locate.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mapModel.manualPositioning();
        } else {
            mapView.noLocationGPS();
        }
    }

    public void searchAddress(String addressStr) {
        mapModel.searchAddress(addressStr);
    }

    public void setGeoFenceAddress(LocationInfo point) {
        mapModel.setGeoFences(point);
    }


    /**
     * The given screen point is turned into coordinates and treated as the circle's edge. The
     * model measures its distance from the last camera centre, and that distance goes to the view
     * as the radius in meters. Nothing is sent when the point or the camera position is missing,
     * or when the model cannot convert the point.
     */
    public void calculateGeofenceCircleRadiusMeters(Point centerPoint) {
        if (mapView == null) {
            return;
        }
        if (centerPoint == null) {
            return;
        }
        if (null == currentCameraPosition) {
            return;
        }
        if (mapModel == null) {
            return;
        }
        ThingLatLonPoint edgePoint = mapModel.fromScreenLocation(centerPoint);
        if (edgePoint == null) {
            return;
        }
        // The circle's centre is taken from the stored camera position, not from the screen point
        // passed in.
        ThingLatLonPoint centerLatLonPoint = new ThingLatLonPoint(currentCameraPosition.latitude, currentCameraPosition.longitude);
        double radius = mapModel.computeDistanceBetween(centerLatLonPoint, edgePoint);
        mapView.updateGeofenceCircleRadiusMeters(radius);
    }

    public void showPlaceAddress(ThingLatLonAddress place) {
        mapModel.showPlaceAddress(place);
    }

    public void zoomTo(float level) {
        mapModel.zoomTo(level);
    }

    public IThingMovingMarker drawMovingMarker(ThingMapMovingMarkerOptions options) {
        return mapModel.drawMovingMarker(options);
    }

    public void moveCamera(ThingMapLocation latLng, boolean animate) {
        mapModel.moveCamera(latLng, animate);
    }

    public List<IThingMapMarker> markers() {
        return mapModel.markers();
    }

    public IThingMapPolyline drawPolyline(ThingMapPolylineOptions polylineOptions) {
        return mapModel.drawPolyline(polylineOptions);
    }

    public IThingMapPolygon drawPolygon(ThingMapPolygonOptions polylineOptions) {
        return mapModel.drawPolygon(polylineOptions);
    }

    /**
     * 清空所有覆盖物
     */
    public void clearMarkers() {
        mapModel.clearMarkers();
    }

    public IThingMapCircle drawCircle(ThingMapCircleOptions circleOptions) {
        return mapModel.drawCircle(circleOptions);
    }

    public IThingMapMarker addMarker(ThingMapMarkerOptions markerOptions) {
        return mapModel.addMarker(markerOptions);
    }

    public List<IThingMapMarker> addMarkers(List<ThingMapMarkerOptions> markers) {
        return mapModel.addMarkers(markers);
    }

    public void zoomTo(float level, boolean isAnimation) {
        mapModel.zoomTo(level, isAnimation);
    }

    /**
     * 是否在地图显示区域
     */
    public boolean isLatLngVisibleInRegion(ThingMapLocation pos){
        return mapModel.isLatLngVisibleInRegion(pos);
    }

    /**
     * Nullable as declared; for MapViewPresenter this is an Android View.
     */
    @Nullable
    public V getMapView() {
        return mapModel.getMapView();
    }

}
