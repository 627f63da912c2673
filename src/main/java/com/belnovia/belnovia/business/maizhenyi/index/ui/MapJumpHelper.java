/*
 * Opens an external map chooser with a route from the user's current position to a fixed
 * destination. The constructor stores the activity and the destination's longitude, latitude and
 * address. requestLocationPermission asks for coarse and fine location and, once both grants are
 * counted, shows a loading indicator and requests one location from the app's location service. A
 * fix with a city goes to OtherMapManager as start and end points. The activity must be set before
 * the call, because every callback calls methods on it directly.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.location.callback.BdLocationCallback;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.business.map.other.OtherMapManager;
import com.belnovia.belnovia.business.map.other.bean.Location;
import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;

/**
 * 跳转到地图APP 的唤起类
 * */

public class MapJumpHelper {
    public BaseActivity activity ;
    public double longitude ;
    public double latitude ;
    public String address ;

    public String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Leaves activity null, so the fields must be assigned before requestLocationPermission runs.
     */
    public MapJumpHelper() {}

    public MapJumpHelper(BaseActivity activity, double longitude, double latitude, String address) {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public final void requestLocationPermission() {
        // This local copy is what the permission check and request receive, while the callbacks
        // read the field again when they run.
        BaseActivity activity = this.activity ;
        PermissionUtil.IPermissionListener locationPermission = new PermissionUtil.IPermissionListener() {
            // One counter shared by the direct call below and every grant callback, because all of
            // them use this single listener instance.
            public int count = 0;
            @Override
            public final void onGranted() {
                // The location request starts only on the call that brings count to
                // permissions.length, 2 here; later calls push count to 3 or more and do nothing.
                if (++count == permissions.length) {
                    MapJumpHelper.this.activity.showCommonLoading();
                    App.instance.locationService.requestLocation(new BdLocationCallback() {
                        /**
                         * 获取百度定位地址时触发的回调
                         */
                        @Override
                        public final void onLocationReceived(BDLocation location) {
                            // A fix without a city is treated like no fix; loading is hidden in
                            // both branches.
                            if (location != null && !TextUtils.isEmpty(location.getCity())) {
                                MapJumpHelper.this.activity.hideCommonLoading();
                                // Both Locations take longitude first, then latitude; the start is
                                // the device fix and the end is the stored destination named by
                                // address.
                                Location endLocation = new Location(longitude, latitude);
                                Location startLocation = new Location(location.getLongitude(), location.getLatitude());
                                StartAndEndInfo info = new StartAndEndInfo();
                                info.startName = "当前位置";
                                info.fromLocation = startLocation;
                                info.endName = address;
                                info.toLocation = endLocation;
                                new OtherMapManager(MapJumpHelper.this.activity, info).showMapChooser();
                            } else {
                                MapJumpHelper.this.activity.hideCommonLoading();
                                // The message depends on the GPS provider: if it is off the user
                                // is asked to enable it, if it is on the fix is reported as
                                // failed.
                                LocationManager locationManager = (LocationManager) MapJumpHelper.this.activity.getSystemService(Context.LOCATION_SERVICE);
                                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    MapJumpHelper.this.activity.showToast("获取定位信息失败");
                                } else {
                                    MapJumpHelper.this.activity.showToast("请打开GPS定位开关");
                                }
                            }
                        }
                    });
                }
            }
            /**
             * 用户拒绝授权权限之后的回调
             */
            @Override
            public final void onDenied() {
                MapJumpHelper.this.activity.showToast("请打开定位权限，使用相应功能");
            }
        };
        // Permissions already held count as one grant at once, before requestEachPermissions
        // delivers its own callbacks to the same listener.
        if (PermissionUtil.checkPermissions(activity, permissions)) {
            locationPermission.onGranted();
        }
        PermissionUtil.requestEachPermissions(activity, locationPermission, permissions);
    }

}
