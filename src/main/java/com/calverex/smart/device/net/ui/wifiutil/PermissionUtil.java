/*
 * Checks and requests the runtime permissions and system switches that Wi-Fi and Bluetooth device
 * pairing rely on. Checks read permission state through PermissionChecker or ContextCompat and
 * branch on the running Android level: from level 31 approximate location is enough and the three
 * Bluetooth runtime permissions are required. Requests go through requestPermissions, which builds
 * and shows a ThingPermissionUI for an Activity. It keeps a weak reference in weakPermissionUi so
 * dismissPermission can close the last one shown. getInstance lazily creates the single object the
 * instance method checkLocationPermission needs.
 */
package com.calverex.smart.device.net.ui.wifiutil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.permission.ui.ThingPermissionUI;
import com.calverex.smart.permission.ui.callback.ClickConfirmAndIgnoreListener;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.permission.ui.callback.PermissionResultListener;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.stencil.utils.CheckPermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PermissionUtil {
    public static final String ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Written as literal names because they are runtime permissions only from level 31. They are
     * checked and requested only on the level-31 branches, except by checkBluePermission and
     * requestBluePermission, which do not check the level.
     */
    private static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    private static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    private static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    /**
     * Same value as Build.VERSION_CODES.S. Only requestLocationAndBluePermission and
     * requestBlueScanPermission compare against this constant.
     */
    public static final int VERSION_CODES_S = 31;
    private static PermissionUtil instance;
    /**
     * Last prompt shown by requestPermissions. Each new request replaces it. Being weak, it does
     * not keep a closed prompt in memory.
     */
    public static WeakReference<ThingPermissionUI> weakPermissionUi;

    public static boolean checkBLEEnabled(Context context) {
        // getAdapter gives null on a device without Bluetooth. The check then returns false
        // instead of throwing.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean checkBluePermission(Context context) {
        // All three must be granted; the first missing one stops the check.
        return checkSinglePermission(BLUETOOTH_SCAN, context) && checkSinglePermission(BLUETOOTH_CONNECT, context) && checkSinglePermission(BLUETOOTH_ADVERTISE, context);
    }

    public static boolean checkOneLocationPermission(Context context) {
        boolean fineGranted = checkSinglePermission(ACCESS_FINE_LOCATION, context);
        // From level 31 the user may grant only approximate location, so either fine or coarse
        // counts. Below that only fine does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean coarseGranted = checkSinglePermission(ACCESS_COARSE_LOCATION, context);
            return fineGranted || coarseGranted;
        }
        return fineGranted;
    }

    public static boolean checkSinglePermission(String permission, Context context) {
        int targetSdkVersion = 0;
        try {
            // If the package lookup fails, targetSdkVersion stays 0.
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both branches make the same PermissionChecker call, so the target level read above does
        // not change the result.
        return ((targetSdkVersion < 23) ? PermissionChecker.checkSelfPermission(context, permission) : PermissionChecker.checkSelfPermission(context, permission)) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkSystemGPSLocation(Context context) {
        // Asks about the GPS provider only, so a device with only network location switched on
        // gives false.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void dismissPermission() {
        // Does nothing when no prompt was shown yet or the prompt has already been collected.
        WeakReference<ThingPermissionUI> weakReference = weakPermissionUi;
        if (weakReference != null) {
            ThingPermissionUI thingPermissionUI = weakReference.get();
            if (thingPermissionUI != null) {
                thingPermissionUI.onDestroy();
            }
        }
    }

    public static PermissionUtil getInstance() {
        PermissionUtil permissionUtil;
        // Created on first use under the class lock, so concurrent first calls still get one
        // object.
        synchronized (PermissionUtil.class) {
            if (instance == null) {
                instance = new PermissionUtil();
            }
            permissionUtil = instance;
        }
        return permissionUtil;
    }

    public static synchronized String getPackageName(Context context) {
        // The method is already synchronized on the class. This block takes the same lock again,
        // which Java allows. Any exception, not only a missing package, yields null.
        synchronized (PermissionUtil.class) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static boolean hasPermission(String permission, Context context) {
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Apps targeting below level 23 go through PermissionChecker, the rest through
        // ContextCompat. A failed lookup leaves targetSdkVersion at 0 and so takes the
        // PermissionChecker path.
        return ((targetSdkVersion < 23) ? PermissionChecker.checkSelfPermission(context, permission) : ContextCompat.checkSelfPermission(context, permission)) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBleSupported(Context context) {
        // From level 31 the answer depends only on the Bluetooth runtime permissions, not on the
        // hardware feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return checkBluePermission(context);
        }
        // Below level 31 both Bluetooth permissions must pass
        // CheckPermissionUtils.checkIsRegistPer before the BLE hardware feature is asked about.
        if (CheckPermissionUtils.checkIsRegistPer(context, "android.permission.BLUETOOTH_ADMIN") && CheckPermissionUtils.checkIsRegistPer(context, "android.permission.BLUETOOTH")) {
            return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
        }
        // The toast appears only on this pre-31 path, when one of the two checks fails.
        ThingToast.show(context, "This version not support bluetooth");
        return false;
    }

    public static void requestLocationPermission(Context context, String sceneName, boolean isNeedLimit, PermissionUIListener permissionUIListener, PermissionUIDismissListener permissionUIDismissListener, LimitTimeCallBack limitTimeCallBack) {
        // From level 31 fine and coarse are asked together, so the user can choose approximate
        // location in the system dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, sceneName, isNeedLimit, context, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        } else {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, sceneName, isNeedLimit, context, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        }
    }

    public static void requestLocationPermission(Context context, String sceneName, boolean isNeedLimit, String title, final PermissionUIListener permissionUIListener, final PermissionResultListener permissionResultListener, LimitTimeCallBack limitTimeCallBack, final ClickConfirmAndIgnoreListener clickConfirmAndIgnoreListener) {
        // The caller's listener runs first, then permissionResultListener reports true on a grant
        // or false on a denial. None of the listeners is null-checked, so a null one throws when
        // its callback fires. The title argument is not used here.
        requestLocationPermission(context, sceneName, isNeedLimit, new PermissionUIListener() {
            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                permissionUIListener.onGranted(grantedList, isAllGranted);
                permissionResultListener.onLocationPermissionDone(true);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                permissionUIListener.onDenied(deniedList);
                permissionResultListener.onLocationPermissionDone(false);
            }

            @Override
            public void onPermissionOriginResult(String[] permissions, int[] grantResults) {
                permissionUIListener.onPermissionOriginResult(permissions, grantResults);
            }
        }, new PermissionUIDismissListener() {
            // Closing the prompt reports nothing. Only the confirm and cancel buttons of the
            // denial dialog reach clickConfirmAndIgnoreListener.
            @Override
            public void onDismiss() {
            }

            @Override
            public void onDenyConfirmClick() {
                clickConfirmAndIgnoreListener.clickConfirm();
            }

            @Override
            public void onDenyCancelClick() {
                clickConfirmAndIgnoreListener.clickIgnore();
            }
        }, limitTimeCallBack);
    }

    private static void requestPermissions(String[] permissions, String sceneName, boolean isNeedLimit, Context context, PermissionUIListener permissionUIListener, PermissionUIDismissListener permissionUIDismissListener, LimitTimeCallBack limitTimeCallBack) {
        // A context that is not an Activity shows nothing and fires no callback, and
        // weakPermissionUi keeps its old value.
        if (context instanceof Activity) {
            ThingPermissionUI.Builder builder = new ThingPermissionUI.Builder((Activity) context);
            builder.addPermissions(permissions).setListener(permissionUIListener).setDismissListener(permissionUIDismissListener);
            // The scene limit and limitTimeCallBack are set only for a non-empty sceneName.
            // Otherwise isNeedLimit and the callback are ignored.
            if (!TextUtils.isEmpty(sceneName)) {
                builder.addLimitForScene(sceneName, isNeedLimit);
                builder.setLimitTimeCallBack(limitTimeCallBack);
            }
            ThingPermissionUI permissionUI = builder.create();
            permissionUI.showPermissionUI();
            // Stored only after the prompt is shown, so a builder failure leaves the previous
            // reference.
            weakPermissionUi = new WeakReference<>(permissionUI);
        }
    }

    public static Boolean shouldShowLocationRequestPermissionRationale(Context context) {
        // A null context is logged and answered with FALSE instead of throwing in the Activity
        // cast.
        if (context == null) {
            L.e("PermissionUtil", "shouldShowLocationRequestPermissionRationale context is null!!!");
            return Boolean.FALSE;
        }
        boolean shouldShowFineRationale = shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean shouldShowCoarseRationale = shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, context);
            // Unlike checkOneLocationPermission, both rationales must be due for true.
            return shouldShowFineRationale && shouldShowCoarseRationale;
        }
        return shouldShowFineRationale;
    }

    public static boolean shouldShowRequestPermissionRationale(String permission, Context context) {
        // Casts to Activity, so a non-Activity context throws ClassCastException.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    /**
     * Returns true at once when already granted. Otherwise it starts a system request with code
     * requestCode and returns false. The outcome then arrives in the Activity's permission result
     * callback.
     */
    public static boolean checkSinglePermission(String permission, int requestCode, Context context) {
        if (hasPermission(permission, context)) {
            return true;
        }
        // Needs an Activity context; any other context throws ClassCastException in this cast.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean checkGpsAndLocationPermission(Context context) {
        // The permission is checked first. The GPS switch is read only when location may be read.
        return checkOneLocationPermission(context) && checkSystemGPSLocation(context);
    }

    public static boolean checkLocationPermission(Context context) {
        // Fine location only, so from level 31 a user who granted just coarse fails this check but
        // passes checkOneLocationPermission.
        return checkSinglePermission(ACCESS_FINE_LOCATION, context);
    }

    public static void requestBluePermission(Context context, String sceneName, boolean isNeedLimit, PermissionUIListener permissionUIListener, PermissionUIDismissListener permissionUIDismissListener, LimitTimeCallBack limitTimeCallBack) {
        // Asks for all three on any level. requestBlueScanPermission calls it only from level 31.
        requestPermissions(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE}, sceneName, isNeedLimit, context, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
    }

    /** Runs onGranted when location may be read (see checkOneLocationPermission), else onDenied. */
    public void checkLocationPermission(Context context, Runnable onGranted, Runnable onDenied) {
        // Either runnable may be null; the matching branch then does nothing.
        if (checkOneLocationPermission(context)) {
            if (onGranted != null) {
                onGranted.run();
            }
        } else if (onDenied != null) {
            onDenied.run();
        }
    }

    /**
     * Asks in one prompt for location and, from level 31, the Bluetooth runtime permissions: what
     * the pairing home needs to find devices nearby.
     */
    public static void requestLocationAndBluePermission(Context context, String sceneName, boolean isNeedLimit, PermissionUIListener permissionUIListener, PermissionUIDismissListener permissionUIDismissListener, LimitTimeCallBack limitTimeCallBack) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES_S) {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE}, sceneName, isNeedLimit, context, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        } else {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, sceneName, isNeedLimit, context, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        }
    }

    /**
     * Asks for what scanning for Bluetooth devices needs: from level 31 the Bluetooth runtime
     * permissions, below that location.
     */
    public static void requestBlueScanPermission(Context context, String sceneName, boolean isNeedLimit, PermissionUIListener permissionUIListener, PermissionUIDismissListener permissionUIDismissListener, LimitTimeCallBack limitTimeCallBack) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES_S) {
            requestBluePermission(context, sceneName, isNeedLimit, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        } else {
            // Below level 31 the listeners receive location results, not Bluetooth ones.
            requestLocationPermission(context, sceneName, isNeedLimit, permissionUIListener, permissionUIDismissListener, limitTimeCallBack);
        }
    }
}
