package com.calverex.smart.bluemesh.util;

import android.Manifest;
import android.os.Build;

import com.calverex.smart.sdk.ThingSdk;

import static com.calverex.stencil.utils.PermissionUtil.hasPermission;

/** Permissions the mesh clients need. */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** Whether the app may scan for and connect to Bluetooth devices (granted at install below Android 12). */
    public static boolean checkBlePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return hasPermission(ThingSdk.getApplication(), Manifest.permission.BLUETOOTH_SCAN)
                && hasPermission(ThingSdk.getApplication(), Manifest.permission.BLUETOOTH_CONNECT);
    }
}
