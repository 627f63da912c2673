/*
 * Hosts a map screen that hands map work to a MapFragmentPresenter, acts as its IMapView, and
 * forwards its lifecycle callbacks to it. onCreate builds the presenter, attaches the presenter's
 * map fragment and then passes the init config, so the presenter must exist before the fragment is
 * set up. Location is requested directly when fine or coarse permission is held; otherwise a
 * ThingPermissionUI prompt is built, and its grant, deny and dismiss callbacks request a location,
 * toggle the presenter's no-permission tip or finish the screen. GPS state is checked on map ready
 * and on resume, and a settings dialog routes back through onActivityResult. Public hooks with
 * default values, and empty view callbacks, let subclasses change this behaviour.
 */
package com.calverex.smart.map.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.map.R;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingMapAddress;
import com.calverex.smart.map.inter.IThingMapMarker;
import com.calverex.smart.map.inter.MapInitConfig;
import com.calverex.smart.map.inter.ThingMapLocation;
import com.calverex.smart.map.mvp.presenter.MapFragmentPresenter;
import com.calverex.smart.map.mvp.view.IMapView;
import com.calverex.smart.permission.ui.ThingPermissionUI;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.utilscore.thingpermission.ThingPermission;

import java.util.List;

/**
 * 地图页面
 */
public class MapActivity extends BaseActivity implements IMapView {

    /**
     * Backs isAutoPositioning(); getMapInitConfig reads it once in onCreate, so a later change
     * does not alter the presenter's config, although onResume and mapViewReady read it again each
     * time.
     */
    public boolean isAutoPositioning = true;

    public RelativeLayout mContentLayout;
    public MapFragmentPresenter mMapPresenter;
    private static final String TAG = "MapActivity";
    /**
     * Current permission prompt; each requestLocationPermissions call destroys the previous one
     * before replacing it, and onDestroy releases the last one.
     */
    private ThingPermissionUI thingPermissionUI;

    /**
     * Resolves the app label for the GPS dialog text; any failure, such as an unresolvable package
     * or label resource, is printed and yields an empty string, so the dialog still shows.
     */
    private synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks only the GPS provider, so a device with network location but GPS off counts as
     * disabled.
     */
    private boolean isGpsProviderEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Invoked from the limit-time callback set in requestLocationPermissions, so it can request a
     * location without any prompt being shown.
     */
    public void handleLimitTimeCallBack(boolean isLimit) {
        //不在限制提示时间内且已有定位权限时，请求定位
        if (!isLimit && hasPermission()) {
            requestLocation();
        }
    }

    /**
     * 设置地图 Fragment
     */
    private void setUpMapFragment() {
        // FragmentManager restores fragments when the activity is recreated, so an existing "map"
        // tag means the fragment is already attached and adding it again would duplicate it.
        if (getSupportFragmentManager().findFragmentByTag("map") != null) {
            return;
        }
        // When the presenter supplies no map view nothing is attached and rl_map stays empty.
        if(mMapPresenter.getMapView() != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rl_map, mMapPresenter.getMapView(), "map")
                    .show(mMapPresenter.getMapView())
                    .commit();
        }
    }

    /**
     * 设置地图的初始化配置参数，子类可以复写
     */
    public MapInitConfig getMapInitConfig() {
        // Uses isAutoPositioning() rather than the field, so a subclass override decides the
        // auto-locate flag; this is called once, from onCreate.
        return MapInitConfig.defaultMapInitConfig()
                .setAutoLocate(isAutoPositioning());
    }

    /**
     * 是否有定位权限
     */
    public boolean hasPermission() {
        // Either permission is enough, which matches onGranted ignoring whether all requested
        // permissions were granted.
        return ThingPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ThingPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 主动请求当前定位，没有权限时先申请定位权限
     */
    public void initiativeRequestCurrentLocation() {
        if (hasPermission()) {
            requestLocation();
        } else {
            // The prompt gets isNeedLimit false and no scene name; the location itself is then
            // requested from onGranted.
            requestLocationPermissions(false, null);
        }
    }

    /**
     * 地图可用后回调（相机加载完成）
     */
    @CallSuper
    @Override
    public void mapViewReady() {
        L.d(TAG, "mapViewReady");
        // With auto positioning on, a missing permission or GPS being off both lead to the prompt,
        // passing true and autoPositioningNoDisturbId() so the no-further-reminder option applies
        // to that scene.
        if (isAutoPositioning()) {
            if (!hasPermission() || !isGpsProviderEnabled()) {
                requestLocationPermissions(true, autoPositioningNoDisturbId());
            }
        }
    }

    /**
     * 地图相机加载失败后回调，可以进行 finish() 操作
     */
    @Override
    public void mapViewFail() {
        // A failed camera load closes the screen instead of leaving an unusable map.
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 223 is the request code used when opening location settings in showGpsOpenTip. A new
        // positioning attempt is made when GPS is enabled on return.
        if (requestCode == 223) {
            if (isGpsProviderEnabled()) {
                mMapPresenter.manualPositioning();
            }
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        mContentLayout = findViewById(R.id.rl_content);
        // The presenter must exist before setUpMapFragment reads its map view, and its own
        // onCreate runs after the fragment is attached, receiving the config from
        // getMapInitConfig.
        mMapPresenter = new MapFragmentPresenter(this, this);
        setUpMapFragment();
        mMapPresenter.onCreate(savedInstanceState, getMapInitConfig());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapPresenter.onDestroy();
        // Null only if no permission prompt was ever built during this activity's life.
        if (thingPermissionUI != null) {
            thingPermissionUI.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapPresenter != null) {
            mMapPresenter.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapPresenter.onResume();

        L.i(TAG, "onResume " +
                "hasPermission:" + hasPermission() +
                " isGpsProviderEnabled:" + isGpsProviderEnabled() +
                " isAutoPositioning:" + isAutoPositioning());
        // A location is requested on resume only when auto positioning, permission and GPS all
        // hold; returning from the settings or permission screens also passes through here.
        if (isAutoPositioning()) {
            if (hasPermission()) {
                if(isGpsProviderEnabled()) {
                    requestLocation();
                }
            }
        }
        // The tip is refreshed on every resume regardless of auto positioning, since permission
        // may have changed in system settings meanwhile.
        mMapPresenter.changeShowNoPermissionTip(!hasPermission());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPresenter.onSaveInstanceState(outState);
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        L.i(TAG, "requestLocation");
        // Goes straight to the presenter's manual positioning; permission checks are left to the
        // callers.
        mMapPresenter.manualPositioning();
    }


    /**
     * 获取设备的定位权限，满足定位的权限要求
     *
     * @param isNeedLimit true:申请权限，且增加不再提醒功能;false:申请权限
     * @param sceneName   本次权限申请的场景名称
     */
    public void requestLocationPermissions(boolean isNeedLimit, String sceneName) {
        L.d(TAG, "requestLocationPermissions");
        // Destroying the old prompt first keeps a single ThingPermissionUI alive and referenced.
        if (thingPermissionUI != null) {
            thingPermissionUI.onDestroy();
        }
        // Fine and coarse location are requested together; sceneName and isNeedLimit go to
        // addLimitForScene, and the limit-time result is routed to handleLimitTimeCallBack.
        thingPermissionUI = new ThingPermissionUI.Builder(this)
                .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .addLimitForScene(sceneName, isNeedLimit)
                .setLimitTimeCallBack(isLimit -> handleLimitTimeCallBack(isLimit))
                .setDismissListener(new PermissionUIDismissListener() {

                    // All three dismiss paths share one rule: with no permission and
                    // finishOnNoPermission() true the screen closes; otherwise the tip follows the
                    // current permission state, e.g. permission granted meanwhile gives
                    // changeShowNoPermissionTip(false).
                    @Override
                    public void onDenyConfirmClick() {
                        boolean hasPermission = hasPermission();
                        if (!hasPermission && finishOnNoPermission()) {
                            finish();
                        } else {
                            mMapPresenter.changeShowNoPermissionTip(!hasPermission);
                        }
                    }

                    @Override
                    public void onDenyCancelClick() {
                        boolean hasPermission = hasPermission();
                        if (!hasPermission && finishOnNoPermission()) {
                            finish();
                        } else {
                            mMapPresenter.changeShowNoPermissionTip(!hasPermission);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        boolean hasPermission = hasPermission();
                        if (!hasPermission && finishOnNoPermission()) {
                            finish();
                        } else {
                            mMapPresenter.changeShowNoPermissionTip(!hasPermission);
                        }
                    }
                })
                .setListener(new PermissionUIListener() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAllGranted) {
                        requestLocation();
                        mMapPresenter.changeShowNoPermissionTip(false);
                    }


                    // Raw results are not used; outcomes are handled in onGranted and onDenied.
                    @Override
                    public void onPermissionOriginResult(String[] permissions, int[] grantResults) {
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        // Denial shows the tip but does not close the screen; closing is left to
                        // the dismiss callbacks.
                        L.d(TAG, "onDenied:");
                        mMapPresenter.changeShowNoPermissionTip(true);
                    }
                })
                .create();

        thingPermissionUI.showPermissionUI();
    }

    /**
     * Scene name given to the permission UI for auto-positioning prompts; a subclass can return
     * its own to keep a separate limit.
     */
    public String autoPositioningNoDisturbId() {
        return "thing_map_base_auto_positioning";
    }

    public boolean isAutoPositioning() {
        return isAutoPositioning;
    }

    /**
     * 没有权限的时候，不要显示地图
     */
    public boolean finishOnNoPermission() {
        // By default the map stays open without permission and the no-permission tip is shown
        // instead.
        return false;
    }

    /**
     * 未开启 Gps 时，不要显示地图
     */
    public boolean finishOnGpsNotEnabled() {
        // By default cancelling the GPS dialog leaves the map open.
        return false;
    }

    /**
     * The empty IMapView callbacks from here on do nothing in this class and exist for subclasses
     * to override.
     */
    @Override
    public void onMyLocationChanged(ThingMapLocation location) {
    }
    @Override
    public void onCameraChangeFinish(ThingMapLocation myLocation) {

    }

    @Override
    public void onMapClick(ThingMapLocation location) {

    }

    @Override
    public void onMarkerClick(IThingMapMarker marker) {
    }

    @Override
    public void onMarkerInfoWindowClick(IThingMapMarker marker) {

    }
    @Override
    public void noLocationGPS() {
        // Raised by the presenter when no GPS location is available, and answered by opening the
        // settings dialog.
        showGpsOpenTip();
    }

    @Override
    public void showNoPermissionTip(boolean shouldChange) {
    }

    @Override
    public void updateGeofenceCircleRadiusMeters(double radiusMeters) {
    }

    /**
     * 没有开启 GPS 的时候，前往 Android 系统设置页面开启
     */

    public void showGpsOpenTip() {
        // An empty name from getAppName still fills the placeholder in the detail string.
        String appName = this.getAppName(this);
        FamilyDialogUtils.showConfirmAndCancelDialog(this, this.getString(R.string.location_permission_title), this.getString(R.string.location_permission_detail_android, appName), this.getString(R.string.thing_confirm), this.getString(R.string.thing_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
            public void onConfirmClick() {
                // Opens system location settings; request code 223 is what onActivityResult checks
                // to retry positioning once GPS is on.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                MapActivity.this.startActivityForResult(intent, 223);
            }

            public void onCancelClick() {
                // Cancelling closes the screen only when a subclass returns true from
                // finishOnGpsNotEnabled.
                if (MapActivity.this.finishOnGpsNotEnabled()) {
                    MapActivity.this.finish();
                }

            }
        });
    }

    @Override
    public void showDetailedAddress(String address) {
    }

    @Override
    public void showAddress(String address) {
    }

    @Override
    public void showAddress(@Nullable ThingMapAddress address) {

    }

    @Override
    public void mapMove() {

    }

    @Override
    public void showRadius(String address) {
    }

    @Override
    public void showPlacesAddresses(List<ThingLatLonAddress> list) {

    }

    @Override
    public void nextStatus(boolean status) {

    }


}
