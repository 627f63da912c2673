/*
 * Checks runtime permissions. missingBluetoothPermissions returns false below Android 12 (API 31,
 * S), where these Bluetooth permissions are not requested at runtime; from S onward it negates
 * hasPermissions, which stops at the first permission that is not granted and logs it.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class PermissionUtils2 {

    public static final String CONNECT_PERMISSION = "android.permission.BLUETOOTH_CONNECT";

    public static final String SCAN_PERMISSION = "android.permission.BLUETOOTH_SCAN";

    public static final String ADVERTISE_PERMISSION = "android.permission.BLUETOOTH_ADVERTISE";

    public static final String TAG = "PermissionsUtils";

    public static boolean hasPermissions(Context context, String... permissions) {

        // A null or empty list means there is nothing to check, so it counts as granted.
        if (permissions == null || permissions.length <= 0)
            return true;


        for (String permission : permissions) {
            // The first denial ends the loop, so later permissions are neither checked nor logged.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                AfterMarketUtils.logInfo("no Permission :", permission, TAG);
                return false;
            }
        }

        return true;
    }

    public static boolean missingBluetoothPermissions(Context context, String... permissions) {
        boolean result = false;
        // On these versions false means "nothing missing", whatever permissions are passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return result;
        }

        result = !hasPermissions(context, permissions);
        return result;
    }

}
