/*
 * Checks and requests the location, Bluetooth and notification permissions, choosing the
 * permission set by Android version. Requests go through a ThingPermissionUI dialog whose latest
 * instance is held weakly in a static field. By default its raw result is forwarded to the
 * requesting activity's onRequestPermissionsResult, so the activity handles grants itself.
 */
package com.calverex.smart.device.list.api.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.permission.ui.ThingPermissionUI;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.utils.BLEUtil;
import com.calverex.stencil.utils.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class LocationPermissionUtils {
    private static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    private static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    private static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";

    /**
     * Holds the latest dialog built by requestLocationAndBlePermission; being weak, it does not
     * stop the dialog from being collected and may read as null afterwards.
     */
    public static WeakReference<ThingPermissionUI> sThingPermissionUI;

    /**
     * Default listener that ignores the granted and denied lists and only passes the raw
     * permission result on to the activity, with the request code given at construction.
     */
    public static class SimplePermissionUIListener implements PermissionUIListener {
        private final Activity mActivity;
        private final int requestCode;

        public SimplePermissionUIListener(Activity activity, int requestCode) {
            this.mActivity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void onGranted(List<String> grantedList, boolean isAllGranted) {

        }

        @Override
        public void onDenied(List<String> deniedList) {

        }

        @Override
        public void onPermissionOriginResult(String[] permissions, int[] grantResults) {
            setResult2Activity(mActivity, requestCode, permissions, grantResults);
        }
    }

    /**
     * Up to API 30 the Bluetooth runtime permissions do not exist, so this returns true; from API
     * 31 on all three of scan, advertise and connect must be granted.
     */
    public static boolean hasBlePermission(Activity activity) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ||
                (PermissionUtil.hasPermission(activity, BLUETOOTH_SCAN)
                        && PermissionUtil.hasPermission(activity, BLUETOOTH_ADVERTISE)
                        && PermissionUtil.hasPermission(activity, BLUETOOTH_CONNECT))) {
            return true;
        }
        return false;
    }

    public static boolean hasLocationPermission(Activity activity) {
        // From API 31 fine location is required; on older versions coarse location is enough for
        // this check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * use ThingPermission to shown location and ble permission to user. the ui of permission dialog is high configurable.
     */
    public static void requestLocationAndBlePermission(Activity activity, String scene, boolean isValidForRequest, int requestCode, PermissionUIDismissListener dismissListener, LimitTimeCallBack limitTimeCallBack) {
        requestLocationAndBlePermission(activity, scene, isValidForRequest, requestCode, dismissListener, limitTimeCallBack, new SimplePermissionUIListener(activity, requestCode));
    }

    public static void requestLocationAndBlePermission(Activity activity, String scene, boolean isValidForRequest, int requestCode, PermissionUIDismissListener dismissListener, LimitTimeCallBack limitTimeCallBack,
                                                       PermissionUIListener permissionUIListener) {
        // A null activity makes the request a silent no-op, and no listener or dismiss callback is
        // invoked.
        if (activity == null) {
            return;
        }
        String[] permissions;
        // Up to API 30 only fine location is asked; API 31 and 32 add coarse location and the
        // three Bluetooth permissions; API 33 and later also add notification posting.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    BLUETOOTH_SCAN,
                    BLUETOOTH_ADVERTISE,
                    BLUETOOTH_CONNECT
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    BLUETOOTH_SCAN,
                    BLUETOOTH_ADVERTISE,
                    BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        }
        ThingPermissionUI.Builder builder = new ThingPermissionUI.Builder(activity)
                .addPermissions(permissions)
                .setListener(permissionUIListener)
                .setDismissListener(dismissListener);
        // Scene limiting is applied only with a non-empty scene, so limitTimeCallBack is ignored
        // otherwise.
        if (!TextUtils.isEmpty(scene)) {
            // limit requests for this scene
            builder.addLimitForScene(scene, isValidForRequest);
            builder.setLimitTimeCallBack(limitTimeCallBack);
        }
        ThingPermissionUI thingPermissionUI = builder.create();
        // Replaces any earlier reference, so only the latest dialog stays reachable through the
        // field.
        sThingPermissionUI = new WeakReference<>(thingPermissionUI);
        thingPermissionUI.showPermissionUI();
    }

    public static boolean isBLEOpen(Activity activity) {
        return ConfigUtil.hasSupportBLE(activity) && BLEUtil.checkBLEEnabled(activity);
    }

    private static void setResult2Activity(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Calls the activity's callback directly, so its normal permission-result handling runs
        // with the dialog's arrays and this request code.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
