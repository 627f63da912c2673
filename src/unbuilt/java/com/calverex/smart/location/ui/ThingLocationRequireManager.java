/*
 * Runs one request for a precise location through the consent, location switch and runtime
 * permission steps, ending either in a query on the LocationService or in a failure report of two
 * NO_VALUE numbers to the caller's listener. requirePreciseLocationImmediate starts the flow from
 * the answer stored under the dimension key; checkPermission then checks the system location
 * switch, and checkLocationPermission asks the bridge for permissions. Results arrive through
 * onActivityResult, onRequestPermissionsResult and, while the open-location dialog is up,
 * GpsStatusReceiver. The listener, bridge and dialog fields hold the state of the current run, and
 * onSubjectiveDestroy clears them.
 */
package com.calverex.smart.location.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.listener.IPermissionAwareListener;
import com.calverex.listener.IPermissionRequireBridge;
import com.calverex.listener.LocationImmediateListener;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.basic.wrapper.lifecycle.ThingWrapperLifecycle;
import com.calverex.smart.location.utils.AppUtils;
import com.calverex.smart.location.utils.PermissionUtil;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.location.LocationService;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * 处理精确定位所需的定位服务、定位权限申请及相关提示，并管理GPS状态广播接收器的生命周期。
 */
public class ThingLocationRequireManager implements IPermissionAwareListener {

    private static final String TAG = "ThingLocationRequireManager";

    /**
     * Each request code is distinct, so onActivityResult can tell a return from the GPS settings
     * page from a return from the app details page. The permission codes also let
     * onRequestPermissionsResult tell a first request from the follow-up request for fine
     * location.
     */
    public static final int REQUEST_OPEN_GPS            = 0x1001;
    public static final int REQUEST_OPEN_APP_DETAIL     = 0x1002;
    public static final int REQUEST_PERMISSION_LOCATION = 0x1003;
    public static final int REQUEST_FINE_PERMISSION_LOCATION = 0x1004;
    public static final String PERMISSION_FINE_LOCATION   = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Passed as both arguments of getLocationResult whenever the flow ends without a location.
     */
    public static final double NO_VALUE = 0d;

    private Activity mContext;
    /**
     * Both permissions are always requested together, even when only fine location is missing, so
     * one system prompt covers the whole need.
     */
    private final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    @Nullable
    private LocationImmediateListener mLocationListener;
    @Nullable
    private GpsStatusReceiver mLocationReceiver;
    @Nullable
    private IPermissionRequireBridge mPermissionRequireBridge;
    @Nullable
    private LocationPermissionDialog mPermissionDialog;
    @Nullable
    private Dialog mOpenLocationInfoDialog;
    @Nullable
    private Dialog mPermissionRationaleDialog;
    private androidx.lifecycle.LifecycleEventObserver mObserver;
    private Lifecycle lifecycle;

    /**
     * Only an AppCompatActivity gets a lifecycle observer. For any other Activity the GPS receiver
     * is never registered, so onGpsStatusChanged never runs, and onSubjectiveDestroy runs only if
     * called from outside.
     */
    public ThingLocationRequireManager(Activity context) {
        this.mContext = context;
        if (context instanceof AppCompatActivity) {
            mObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source,
                                           @NonNull Lifecycle.Event event) {
                    ThingLocationRequireManager.this.onStateChanged(source, event);
                }
            };
            // The activity lifecycle is wrapped, and the observer is added to and later removed
            // from that same wrapper in onSubjectiveDestroy.
            lifecycle = new ThingWrapperLifecycle(
                    ((AppCompatActivity) context).getLifecycle()
            );
            lifecycle.addObserver(mObserver);
        }
    }

    /**
     * The location switch is checked before any permission, because a permission alone does not
     * give a location while the switch is off.
     */
    private void checkPermission() {
        if (!PermissionUtil.checkSystemGPSLocation(mContext)) {
            showOpenLocationInfoDialog();
        }else {
            checkLocationPermission();
        }
    }

    private void onStateChanged(LifecycleOwner source,
                                       Lifecycle.Event event) {
        L.d(TAG, "onStateChanged, event: " + event.name());
        // The receiver is live only between resume and pause, which covers the time the user can
        // see the open-location dialog.
        if (event == Lifecycle.Event.ON_RESUME) {
            registerBroadcastReceiver();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            unRegisterBroadcastReceiver();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onSubjectiveDestroy();
        }
    }

    /**
     * Lets the flow go on when the user turns location on without leaving the app, for example
     * from the quick settings panel. Broadcasts that arrive while the dialog is hidden or already
     * dismissed are ignored.
     */
    private void onGpsStatusChanged() {
        if (mOpenLocationInfoDialog != null && mOpenLocationInfoDialog.isShowing()) {
            L.d(TAG, "Open location info dialog is showing. need recheck GPS location.");
            // A provider change can also mean location was switched off, so the switch is checked
            // again before the dialog is dismissed.
            if (PermissionUtil.checkSystemGPSLocation(mContext)) {
                mOpenLocationInfoDialog.dismiss();
                checkLocationPermission();
            }
        }
    }

    private void onPermissionGrant() {
        L.i(TAG, "onPermissionGrant");
        // The location is fetched only after fine location is granted. The stored listener, not
        // the caller's original one, receives the result.
        LocationService locationService = (LocationService) MicroContext.findServiceByInterface(LocationService.class.getName());
        if (locationService != null) {
            if (mLocationListener != null) {
                locationService.getLocationImmediate(mLocationListener);
            } else {
                L.e(TAG, "onPermissionGrant, LocationImmediateListener released.");
            }
        }
    }

    /**
     * Ends the flow as a failure. The reason is only logged, and the listener gets the same
     * NO_VALUE pair whatever the cause.
     */
    private void onProcessInterrupt(String reason) {
        L.d(TAG, "onProcessInterrupt, reason: " + reason);
        if (mLocationListener != null) {
            mLocationListener.getLocationResult(NO_VALUE, NO_VALUE);
        } else {
            L.e(TAG, "onProcessInterrupt, LocationImmediateListener released.");
        }
    }

    private void openAppDetailsSettings() {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the settings page of this app, where the user can grant the
        // permission the system will no longer prompt for; the outcome comes back with
        // REQUEST_OPEN_APP_DETAIL.
        intent.setData(Uri.fromParts("package", AppUtils.getPackageName(mContext), null));
        ActivityUtils.startActivityForResult(mContext, intent, REQUEST_OPEN_APP_DETAIL, 0, false);
    }

    private void openLocationSettingPage() {
        // Starting the settings activity can throw, for example when no activity handles the
        // action. The error is only logged, so the flow then waits with no report.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityUtils.startActivityForResult(mContext, intent, REQUEST_OPEN_GPS, 0, false);
        } catch (Exception e) {
            L.e(TAG, e.getMessage());
        }
    }

    private void registerBroadcastReceiver() {
        // The receiver is created once and reused, so a pause followed by a resume registers the
        // same instance again.
        if (mLocationReceiver == null) {
            mLocationReceiver = new GpsStatusReceiver();
        }

        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        mContext.registerReceiver(mLocationReceiver, gpsFilter);
    }

    private void requestFineLocationPermission() {
        if (mPermissionRequireBridge != null) {
            // Uses REQUEST_FINE_PERMISSION_LOCATION so the result handler knows this was already
            // the follow-up request and does not ask a third time.
            mPermissionRequireBridge.onPermissionRequired(mContext, locationPermissions, REQUEST_FINE_PERMISSION_LOCATION);
        } else {
            L.e(TAG, "IPermissionRequireBridge released.");
        }
    }

    private void showLocationRationaleDialog() {
        // The dialog is kept in a field so isHightAccuracyLocationGrantRequiring can report it and
        // onSubjectiveDestroy can dismiss it.
        mPermissionRationaleDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.getResources().getString(R.string.thing_location_auth_apply_sub_title),
                mContext.getResources().getString(R.string.thing_location_auth_apply_content),
                mContext.getResources().getString(R.string.thing_confirm),
                mContext.getResources().getString(R.string.thing_cancel),
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object o) {
                        onProcessInterrupt("SHOW_REQUEST_PERMISSION_RATIONALE OF ACCESS_FINE_LOCATION, STILL REFUSE.");
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        // Confirming sends the user to the app details page, because the system
                        // prompt can no longer be shown; onActivityResult then checks fine
                        // location again.
                        openAppDetailsSettings();
                        return true;
                    }
                }
        );
    }

    private void showOpenLocationInfoDialog() {
        // Confirm opens the location settings, whose return is handled with REQUEST_OPEN_GPS;
        // cancel ends the flow at once.
        mOpenLocationInfoDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.getResources().getString(R.string.thing_simple_confirm_title),
                mContext.getResources().getString(R.string.thing_location_notify_location_setup),
                mContext.getResources().getString(R.string.setup),
                mContext.getResources().getString(R.string.thing_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        openLocationSettingPage();
                    }

                    @Override
                    public void onCancelClick() {
                        onProcessInterrupt("REFUSE TO OPEN GPS LOCATION SOURCE SETTINGS");
                    }
                });
    }

    private void showPermissionDialog(String dimensionKey, Map<String, Object> businessParamsMap) {
        mPermissionDialog = new LocationPermissionDialog(mContext, false, null);
        // Values in the map are cast to String, so a non-String value under "subject",
        // "location_title" or "location_desc" throws ClassCastException.
        mPermissionDialog.setLocationSubject(mContext.getString(R.string.thing_location_auth_apply_title,
                (String) businessParamsMap.get("subject")));
        mPermissionDialog.setLocationSubjectLogo(AppUtils.getApplicationIcon(mContext));
        final String locationTitle = (String) businessParamsMap.get("location_title");
        final String locationDesc = (String) businessParamsMap.get("location_desc");
        mPermissionDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user's answer is stored under dimensionKey, so the next call to
                // requirePreciseLocationImmediate skips this dialog when the answer was "true".
                PreferencesUtil.set(dimensionKey, "true");
                checkPermission();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        mPermissionDialog.setNegativeListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing "false" makes later calls fail at once unless the caller passes mustAuth
                // as true.
                PreferencesUtil.set(dimensionKey, "false");
                onProcessInterrupt("REQUIRE_PRECISE_LOCATION_DIALOG, REFUSED");
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        mPermissionDialog.show();
        // Title and description are set after show() and only when non-empty.
        if(!TextUtils.isEmpty(locationTitle)){
            mPermissionDialog.setLocationTitle(locationTitle);
        }
        if(!TextUtils.isEmpty(locationDesc)){
            mPermissionDialog.setLocationDesc(locationDesc);
        }
    }

    private void tryDismissOpenLocationInfoDialog() {
        // Dismissing is safe to repeat, so these helpers can run from onSubjectiveDestroy whether
        // or not a dialog was ever shown.
        if (mOpenLocationInfoDialog != null) {
            mOpenLocationInfoDialog.dismiss();
        }
    }

    private void tryDismissPermissionRationaleDialog() {
        if (mPermissionRationaleDialog != null) {
            mPermissionRationaleDialog.dismiss();
        }
    }

    private void tryDismissPrecisePermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
        }

    }

    /**
     * Returns early when resume never registered a receiver.
     */
    private void unRegisterBroadcastReceiver() {
        if (mLocationReceiver == null) {
            return;
        }

        // Unregistering a receiver that is not registered throws IllegalArgumentException, for
        // example on a second pause without a resume between; the error is logged and ignored.
        try {
            mContext.unregisterReceiver(mLocationReceiver);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    private boolean hasCoarseLocation() {
        return ContextCompat.checkSelfPermission(
                mContext,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasFineLocation() {
        return ContextCompat.checkSelfPermission(
                mContext,
                PERMISSION_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Three cases: fine already granted fetches the location; coarse only asks for fine with the
     * fine code; neither asks for both with REQUEST_PERMISSION_LOCATION.
     */
    private void checkLocationPermission() {
        if (hasFineLocation()) {
            L.d(TAG, "has location permission");
            onPermissionGrant();
        } else {
            if (hasCoarseLocation()) {
                requestFineLocationPermission();
            } else {
                // Without a bridge nothing is requested and the listener is never called; only an
                // error is logged.
                if (mPermissionRequireBridge != null) {
                    mPermissionRequireBridge.onPermissionRequired(mContext,
                            locationPermissions, REQUEST_PERMISSION_LOCATION);
                } else {
                    L.e(TAG, "IPermissionRequireBridge released.");
                }
            }
        }
    }

    /**
     * True while any of the three dialogs is on screen, meaning the flow is still waiting on the
     * user.
     */
    @Override
    public boolean isHightAccuracyLocationGrantRequiring() {
        boolean isPreciseLocationRequireDialogShow = mPermissionDialog != null && mPermissionDialog.isShowing();
        boolean isOpenLocationInfoDialogShow = mOpenLocationInfoDialog != null && mOpenLocationInfoDialog.isShowing();
        boolean isRationaleDialog = mPermissionRationaleDialog != null && mPermissionRationaleDialog.isShowing();
        L.d(TAG, "isPreciseLocationRequireDialogShow: " + isPreciseLocationRequireDialogShow + ", isOpenLocationInfoDialogShow: " + isOpenLocationInfoDialogShow+", isRationaleDialog: "+isRationaleDialog);
        return isPreciseLocationRequireDialogShow || isOpenLocationInfoDialogShow || isRationaleDialog;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        L.d(TAG, "onActivityResult, requestCode: " + requestCode + ", resultCode: " + resultCode);
        // The resultCode from the settings page is only logged; the location switch is read again,
        // because that page reports no useful result.
        if (REQUEST_OPEN_GPS == requestCode) {
            L.d(TAG, "result from GPS settings, resultCode: " + resultCode);
            if (PermissionUtil.checkSystemGPSLocation(mContext)) {
                checkLocationPermission();
            } else {
                onProcessInterrupt("GPS NOT OPEN");
            }
        } else if (REQUEST_OPEN_APP_DETAIL == requestCode) {
            L.d(TAG, "result from Application details settings, resultCode: " + resultCode);
            // Fine location is read again directly, since leaving the app details page returns no
            // result about the permission.
            if (hasFineLocation()) {
                onPermissionGrant();
            } else {
                onProcessInterrupt("ACCESS_FINE_LOCATION PERMISSION NOT GRANT.");
            }
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        L.d(TAG, "onRequestPermissionsResult, requestCode: " + requestCode + ", " +
                "permissions: " + Arrays.toString(permissions) + ", grantResults: " + Arrays.toString(grantResults));
        // The result arrays are only logged; the current grant state decides. Trace: the first
        // request (0x1003) grants only coarse, so fine is asked once more with 0x1004; if the
        // 0x1004 reply still lacks fine, the rationale check below decides.
        if (hasFineLocation()) {
            onPermissionGrant();
        } else {
            if (hasCoarseLocation() && REQUEST_FINE_PERMISSION_LOCATION != requestCode) {
                requestFineLocationPermission();
            } else {
                // When no rationale is due, for example because the user chose not to be asked
                // again, the process ends as a failure.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, PERMISSION_FINE_LOCATION)) {
                    L.i(TAG, "shouldShowRequestPermissionRationale of ACCESS_FINE_LOCATION");
                    showLocationRationaleDialog();
                } else {
                    L.i(TAG, "shouldn't show request permission rationale of ACCESS_FINE_LOCATION");
                    onProcessInterrupt("ACCESS_FINE_LOCATION PERMISSION NOT GRANT.");
                }
            }
        }

        // Always returns true, whatever the request code, so every permission result forwarded
        // here is handled.
        return true;
    }

    @Override
    public void onSubjectiveDestroy() {
        L.i(TAG, "onSubjectiveDestroy.");

        /* dismiss dialogs */
        tryDismissPrecisePermissionDialog();
        tryDismissOpenLocationInfoDialog();
        tryDismissPermissionRationaleDialog();

        // Clearing the bridge and the listener makes later callbacks log "released" instead of
        // reporting to a caller that has ended.
        if (mPermissionRequireBridge != null) {
            mPermissionRequireBridge = null;
        }

        if (mLocationListener != null) {
            mLocationListener = null;
        }
        // The observer is removed here, so a destroy event does not run this method a second time.
        if (mObserver != null) {
            if (lifecycle != null) {
                lifecycle.removeObserver(mObserver);
                lifecycle = null;
            }
            mObserver = null;
        }
    }

    public void requirePreciseLocationImmediate(final String dimensionKey,
                                                final Map<String, Object> businessParamsMap,
                                                IPermissionRequireBridge permissionRequireDelegate,
                                                LocationImmediateListener locationListener) {
        // The caller's listener is wrapped and stored with a reference to this manager, and it
        // replaces any listener from an earlier call.
        this.mLocationListener = new AutoReleaseLocationImmediateListener(this, locationListener);
        this.mPermissionRequireBridge = permissionRequireDelegate;
        // mustAuth is only true when the map holds a Boolean true under "mustAuth"; any other type
        // or a missing key keeps it false. The map itself must not be null.
        boolean mustAuth = false;
        if(businessParamsMap.containsKey("mustAuth")){
            Object obj = businessParamsMap.get("mustAuth");
            if(obj instanceof Boolean){
                mustAuth = (boolean)obj;
            }
        }
        // Decision table for the stored answer: empty shows the consent dialog; "true" goes
        // straight to the switch and permission checks; "false" with mustAuth shows the dialog
        // again; "false" without mustAuth, or any other value, fails at once.
        String result = PreferencesUtil.getString(dimensionKey);
        L.d(TAG, "requirePreciseLocationImmediate  mustAuth="+mustAuth+",result="+result+",dimensionKey="+dimensionKey);
        if (TextUtils.isEmpty(result)) {
            // Dialogs and permission checks are posted to the UI thread, so this method may be
            // called from any thread.
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    showPermissionDialog(dimensionKey, businessParamsMap);
                }
            });
        } else if ("true".equals(result)) {
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    checkPermission();
                }
            });
        } else if ("false".equals(result) && mustAuth) {
            ThreadEnv.ui().execute(new Runnable() {
                @Override
                public void run() {
                    showPermissionDialog(dimensionKey, businessParamsMap);
                }
            });
        } else {
            // This failure is reported on the calling thread, not posted to the UI thread like the
            // other branches.
            onProcessInterrupt("REQUIRE_PRECISE_LOCATION, PREVIOUSLY REFUSED");
        }
    }

    /**
     * 监听GPS状态改变的广播
     */
    public class GpsStatusReceiver extends BroadcastReceiver {

        /**
         * The private constructor means only the manager can create the receiver, in
         * registerBroadcastReceiver.
         */
        private GpsStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            L.d(TAG, "onReceive, action: " + (intent != null ? intent.getAction() : "null"));
            // A null intent or any other action is ignored; only a provider change leads to the
            // GPS recheck.
            if (intent != null &&
                    LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                onGpsStatusChanged();
            }
        }
    }
}
