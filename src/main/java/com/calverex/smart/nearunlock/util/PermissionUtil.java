/*
 * Answers questions about location permission and feature support for near unlock, based on API
 * level, granted permissions, installed packages, account region and boolean resources.
 * checkLocationPermission picks background or fine location by API level. Both paths go through
 * hasPermission, which chooses a checker from the app's target SDK.
 */
package com.calverex.smart.nearunlock.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.nearunlock.R;
import com.calverex.smart.sdk.ThingSdk;

public class PermissionUtil {

    public static boolean isHwPkg(){
        // The value comes from a boolean resource, so it is fixed for each build's resource set.
        return MicroContext.getApplication()
                .getResources()
                .getBoolean(R.bool.is_huawei_pkg);

    }
    /**
     * 判断是否需要定位权限
     */
    public static boolean checkPermissionRequire() {
        //海外账号需要检测是否安装谷歌地图，没有安装，不判断权限
        if (ThingSdk.isForeignAccount()) {//海外账号
            // The result is true only for a foreign account on a device with the maps app
            // installed. Every other account gets false without any check.
            return isGoogleMapsInstalled();
        }
        return false;
    }

    /**
     * 检测用户是否开启定位权限
     * @return true：有定位权限（Android10以下用户授权，10以上用户后台授权），
     * false：无定位权限
     */
    public static boolean checkLocationPermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 only background location is checked, so a fine-location grant alone
            // returns false there.
            return checkBackgroundLocationPermission(context);
        } else {
            return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }

    }

    /**
     * 兼容判断是否开启权限 有权限返回true
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission;
        // This stays 0 if the package lookup fails, which sends the check to the PermissionChecker
        // branch.
        int targetSdkVersion = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //6.0才用动态权限
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            hasPermission = (ContextCompat.checkSelfPermission(context,
                    permission) == PackageManager.PERMISSION_GRANTED);
        } else {
            // PermissionChecker reports an app-op denial as its own code, which is not
            // PERMISSION_GRANTED, so it counts as no permission.
            hasPermission = (PermissionChecker.checkSelfPermission(context,
                    permission) == PermissionChecker.PERMISSION_GRANTED);
        }
        return hasPermission;
    }

    /**
     * 检查是否有后台定位权限
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean checkBackgroundLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * 查询谷歌地图是否安装
     */
    public static boolean isGoogleMapsInstalled() {
        try {
            // The lookup throws NameNotFoundException when no application with this package name
            // is found, which gives false.
            ThingSdk.getApplication().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * check 地理围栏功能是否支持，由资源配置决定
     */
    public static boolean checkGeofenceSupportNgSwitch() {
        return MicroContext.getApplication().getResources().getBoolean(R.bool.is_geofence_support);
    }

    public static boolean checkIsAdministrator(HomeBean homeBean) {
        // Any role value of 1 or more counts as administrator. homeBean must not be null.
        return homeBean.getRole() >= 1;
    }
}
