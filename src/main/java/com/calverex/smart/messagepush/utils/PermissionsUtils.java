/*
 * Answers permission questions in two ways: isGpsPermission asks whether both location permissions
 * are currently granted to the given Context, while the other three read the app's own manifest
 * through PackageManager with GET_PERMISSIONS and report only whether a permission is declared,
 * not whether it was granted. The manifest lookups go through MicroContext's application, so it
 * must be available when they run; any exception during the lookup yields false.
 */
package com.calverex.smart.messagepush.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

public class PermissionsUtils {
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";
    private static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";

    public static boolean isGpsPermission(Context context) {
        int locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int loactionCoarsePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse location must be granted for true; either one denied returns false.
        if (locationPermission == PackageManager.PERMISSION_DENIED || loactionCoarsePermission == PackageManager.PERMISSION_DENIED) {
            L.e("TRCTHealthWatchManager", "is not location permission");
            return false;
        } else {
            L.i("TRCTHealthWatchManager", "location permission is ok");
        }
        return true;
    }

    /**
     * Matches requestedPermissions by exact string, so passing android.permission.CAMERA returns
     * true only if that exact name is declared.
     */
    public static boolean isPermissionExist(String permissionName) {
        try {
            PackageManager packageManager = MicroContext.getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(MicroContext.getApplication().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions can be null when nothing is requested; the for-each then throws
            // NullPointerException, which the catch turns into a false result.
            String[] permissionStrings = packageInfo.requestedPermissions;
            for (String permission : permissionStrings) {
                if (TextUtils.equals(permission, permissionName)) {
                    L.i("MessagePush_TAG", "isPermissionHave: " + permissionName);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("MessagePush_TAG", "not Permission: " + permissionName);
        return false;
    }

    /**
     * Same manifest scan as isPermissionExist but fixed to CALL_PHONE, and it emits nothing when
     * the permission is absent.
     */
    public static boolean isPermissionPhone() {
        try {
            PackageManager packageManager = MicroContext.getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(MicroContext.getApplication().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = packageInfo.requestedPermissions;
            for (String permission : permissionStrings) {
                if (TextUtils.equals(permission, CALL_PHONE)) {
                    L.i("MessagePush_TAG", "======>Permission CALL_PHONE");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same scan fixed to RECEIVE_SMS; a missing declaration and a failed lookup both return false.
     */
    public static boolean isPermissionSMS() {
        try {
            PackageManager packageManager = MicroContext.getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(MicroContext.getApplication().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = packageInfo.requestedPermissions;
            for (String permission : permissionStrings) {
                if (TextUtils.equals(permission, RECEIVE_SMS)) {
                    L.i("MessagePush_TAG", "======>Permission RECEIVE_SMS");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
