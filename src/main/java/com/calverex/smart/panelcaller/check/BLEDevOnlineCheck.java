/*
 * Handles one step of a click chain before a device panel opens: for a device that pairs only over
 * Bluetooth and is offline, it makes sure coarse location permission is granted. onDeal either
 * returns at once, stops the chain when the app lacks BLE support, or asks PermissionChecker to
 * request the permission. A denial or a pending rationale leads to a bottom dialog offering app
 * settings or skipping. If the user opens settings, this object becomes the global ActivityCompat
 * delegate. When the settings screen returns, the PermissionCompatDelegate built in onDeal
 * re-checks the permission, continues or interrupts the chain, and restores the delegate that was
 * active before.
 */
package com.calverex.smart.panelcaller.check;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.proxy.api.AbsHomeProxyService;
import com.calverex.smart.home.proxy.api.PermissionResultCallback;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.utils.PermissionUtil;

import java.util.Locale;

/**
 * 离线的纯蓝牙设备打开面板前的定位权限检查
 */
public class BLEDevOnlineCheck extends BaseClickDeal<DeviceBean> implements
        ActivityCompat.PermissionCompatDelegate,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "BLEDevOnlineCheck";

    /**
     * onDeal checks whether these strings contain the current activity's local class name, so any
     * class name that is a substring of either one skips the check.
     */
    private static final String PAGE_DEVICELIST_ACTIVITY = "homepage.view.classic.activity.DeviceListActivity";
    private static final String PAGE_HOME_ACTIVITY = "hometab.activity.FamilyHomeActivity";

    private Activity mActivity;

    /**
     * The same code is used for the runtime request, the settings screen's startActivityForResult
     * and the match in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 222;
    private static final String REQ_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Recreated on each onDeal, so it holds the device and the global delegate from the latest
     * call.
     */
    private PermissionCompatDelegate mDelegate;
    private PermissionChecker mCheckPermission;

    /**
     * A skipPermission boolean in these params bypasses the permission check.
     */
    private Bundle launchParams;

    public BLEDevOnlineCheck(Activity activity, @Nullable Bundle launchParams, IPanelCallerCallback callback) {
        mActivity = activity;
        panelCallerCallback = callback;
        this.launchParams = launchParams;
        mCheckPermission = new PermissionChecker(this);
    }

    @Override
    public int onDeal(DeviceBean data) {
        RNLog.i(TAG, "i18nTime = " + data.getI18nTime());
        // 2 is returned by every path that does not stop the chain or start a request, including
        // the skip cases and devices that need no check.
        int ret = 2;
        // The global delegate current at this moment is captured, so the wrapper can forward to it
        // and put it back afterwards.
        mDelegate = new PermissionCompatDelegate(ActivityCompat.getPermissionCompatDelegate(), this, mCheckPermission, data);
        String curActivity = mActivity.getLocalClassName();
        if (PAGE_HOME_ACTIVITY.contains(curActivity)
                || PAGE_DEVICELIST_ACTIVITY.contains(curActivity)) {
            //忽略权限判断的情况
            return ret;
        }
        if (this.launchParams != null && this.launchParams.getBoolean("skipPermission",false)) {
            //忽略权限判断的情况
            return ret;
        }
        boolean supportBLE = ConfigUtil.hasSupportBLE(mActivity);
        if (!supportBLE) {
            RNLog.e("error:", "app not support BLE device.");
            // The chain is interrupted with code 1003 and a false final flag; the 1001 path in the
            // delegate passes true.
            onWaitingForNextInterrupted("1003",
                    null,
                    "BLEDevOnlineCheck app not support BLE device.",
                    false);
            return 4; //app暂时不支持蓝牙低功耗设备，直接终止，无需下一处理
        }

        boolean isOnlyBluetooth = data.isSingleBle();    //是否是只有蓝牙配网的设备
        RNLog.i(TAG, String.format("isOnlyBluetooth: %b", isOnlyBluetooth));
        boolean isOffline = !data.getIsOnline(); //是否是离线设备
        RNLog.i(TAG, String.format("isOffline: %b", isOffline));
        // A device that also pairs another way, or that is online, needs no location permission
        // here and continues with 2.
        if (isOnlyBluetooth && isOffline) {
            boolean isGranted = mCheckPermission.checkSinglePermission(mActivity, REQ_PERMISSION);
            if (!isGranted) {
                RNLog.i(TAG, String.format("no permission {%s}", REQ_PERMISSION));
                // The result is PermissionChecker's code: 0 when the rationale dialog is shown, 4
                // when the system request was sent, 2 when no request could be made.
                ret = mCheckPermission.requestPermission(mActivity, REQ_PERMISSION, REQUEST_CODE_FOR_PERMISSION, data);
                return ret;
            }
            return ret;
        }
        return ret;
    }

    @Override
    public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        RNLog.i(TAG, "onActivityResult");
        // This object only receives activity results after onConfirm has set it as the global
        // delegate; it hands them to the wrapper. Without a wrapper it returns false, so the
        // result is left unhandled.
        if (null != mDelegate) {
            return mDelegate.onActivityResult(activity, requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        RNLog.i(TAG, "requestPermissions");
        // Returning false, either from the wrapped delegate or when there is none, lets
        // ActivityCompat perform the normal system request.
        if (null != mDelegate) {
            return mDelegate.requestPermissions(activity, permissions, requestCode);
        }
        return false;
    }

    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        // Cancelling dismisses any rationale dialog that is still showing.
        mCheckPermission.finishCheck();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Wraps the global delegate that was active when onDeal ran and acts on the settings screen's
     * result for one device, then restores that delegate.
     */
    public static class PermissionCompatDelegate implements ActivityCompat.PermissionCompatDelegate {
        private static final String TAG = "PermissionCompatDelegate";
        private ActivityCompat.PermissionCompatDelegate mOriginalDelegate;
        private BaseClickDeal mBaseClickDeal;
        private PermissionChecker mCheckPermission;
        private DeviceBean mData;

        public PermissionCompatDelegate(ActivityCompat.PermissionCompatDelegate delegate, BaseClickDeal baseDeal, PermissionChecker checker, DeviceBean data) {
            mOriginalDelegate = delegate;
            mBaseClickDeal = baseDeal;
            mCheckPermission = checker;
            mData = data;
        }

        @Override
        public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
            RNLog.i(TAG, String.format(Locale.ENGLISH,
                    "onActivityResult, reqCode: %d, resultCode: %d", requestCode, resultCode));
            boolean ret = false;
            // Other request codes skip the permission re-check but still go through forwarding and
            // delegate restore below.
            if (requestCode == REQUEST_CODE_FOR_PERMISSION) {
                boolean granted = mCheckPermission.checkSinglePermission(activity, REQ_PERMISSION);
                RNLog.i(TAG, String.format("permission{%s} granted? %b", REQ_PERMISSION, granted));

                if (granted) { //当前权限已经授权
                    try {
                        // A granted result calls the next step's deal directly; an exception from
                        // that step is logged and goes no further.
                        mBaseClickDeal.getNextDeal().deal(mData);
                    } catch (Exception e) {
                        RNLog.e(TAG, "error: deal() " + e.getMessage());
                    }
                } else {
                    //当前权限拒绝，中断处理，应用层自行判断
                    mBaseClickDeal.
                            onWaitingForNextInterrupted("1001",
                                    null,
                                    "PermissionCompatDelegate granted == false",
                                    true);
                }
            }
            // The result is forwarded to the previous delegate whatever its request code, and that
            // delegate's answer is returned.
            if (null != mOriginalDelegate) {
                ret = mOriginalDelegate.onActivityResult(activity, requestCode, resultCode, data);
            }
            RNLog.i(TAG, "reset ActivityCompat.PermissionCompatDelegate.");
            // Restoring here is needed because onConfirm replaced the global delegate; without it
            // later activity results in the app would keep reaching this check.
            ActivityCompat.setPermissionCompatDelegate(mOriginalDelegate); //设置代理回原始值
            return ret;
        }

        @Override
        public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
            RNLog.i(TAG, String.format("requestPermissions, reqCode: %d", requestCode));
            // Permission requests are not changed; they go straight to the wrapped delegate.
            if (null != mOriginalDelegate) {
                return mOriginalDelegate.requestPermissions(activity, permissions, requestCode);
            }
            return false;
        }

        public ActivityCompat.PermissionCompatDelegate getOriginalDelegate() {
            return mOriginalDelegate;
        }
    }

    /**
     * 权限判断检查
     */
    public static class PermissionChecker {
        private static final String TAG = "PermissionChecker";

        private BaseClickDeal mBaseClickDeal;
        private Dialog dialog;

        public PermissionChecker(BaseClickDeal baseDeal) {
            mBaseClickDeal = baseDeal;
        }

        /**
         * Returns the first index of permission in the array, or -1 when either argument is null
         * or it is absent.
         */
        private int findPermissionIndex(String[] permissions, String permission) {
            if (null == permissions || null == permission) {
                return -1;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (permission.equals(permissions[i])) {
                    return i;
                }
            }
            return -1;
        }

        public void finishCheck() {
            RNLog.i(TAG, "finishCheck");
            // dialog holds only the most recent rationale dialog, so only that one can be
            // dismissed.
            if (null != dialog && dialog.isShowing()) {
                RNLog.i(TAG, "dismiss dialog.");
                dialog.dismiss();
            }
        }

        /**
         * 请求权限, 这里只检查单个
         *
         * @return 0 已弹出权限说明，4 已发起权限请求，2 无法请求
         */
        public int requestPermission(Activity activity, String permission, int reqCode, DeviceBean data) {
            // Any of these missing states gives 2 before any request or dialog is made.
            if (null == activity || activity.isFinishing()
                    || null == data || null == data.getProductBean()) {
                return 2;
            }

            // When the system says a rationale should be shown, the dialog replaces the system
            // request entirely.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                RNLog.i(TAG, "shouldShowRationale.");
                shouldShowRationale(activity, reqCode, data);
                return 0;
            } else {
                if (activity instanceof FragmentActivity) {
                    // The result callback is registered through the home proxy service before the
                    // request is sent, so the result cannot arrive first; a non-FragmentActivity
                    // or a missing service still sends the request but gets no callback here.
                    final AbsHomeProxyService homepageTriggerService = MicroContext.findServiceByInterface(AbsHomeProxyService.class.getName());
                    if(homepageTriggerService == null){
                        RNLog.e(TAG,  "error: what? that's so crazy, why can't find AbsHomepageTriggerService? pls check it.");
                    }else {
                        homepageTriggerService.registerPermissionCallback(new PermissionResultCallback() {
                            @Override
                            public void onRequestPermissionsResult(FragmentActivity callbackActivity, int requestCode, String[] permissions, int[] grantResults) {
                                RNLog.i(TAG, "onRequestPermissionsResult.");
                                // The callback removes itself on its first result, whatever the
                                // request code, so it fires at most once.
                                homepageTriggerService.unregisterPermissionCallback(this);
                                // Only a matching request code with a DENIED entry for this
                                // permission shows the rationale; a different code, a missing
                                // entry or a grant all fall through to dealNext.
                                if (reqCode == requestCode) {
                                    int index = findPermissionIndex(permissions, permission);
                                    if (index >= 0) {
                                        if (permission.equals(permissions[index]) && grantResults[index] == PackageManager.PERMISSION_DENIED) {
                                            RNLog.i(TAG, String.format("permission{%s} DENIED", permission));
                                            shouldShowRationale(activity, reqCode, data);
                                            return;
                                        }
                                    }
                                }
                                RNLog.i(TAG, String.format("permission{%s} GRANTED", permission));
                                mBaseClickDeal.dealNext(data);
                            }
                        });
                    }
                }
                // 4 reports that the system dialog was requested; the outcome comes later through
                // the registered callback.
                ActivityCompat.requestPermissions(activity, new String[]{permission}, reqCode);
                return 4;
            }
        }

        /**
         * 解释权限需要
         */
        public void shouldShowRationale(final Activity activity, final int reqCode, final DeviceBean data) {
            // The dialog is kept so finishCheck can dismiss it when the chain is cancelled.
            dialog = FamilyDialogUtils.showBottomConfirmAndCancelDialog(activity,
                    activity.getString(R.string.panel_caller_location_permission_check_title),
                    activity.getString(R.string.panel_caller_location_permission_check_tip),
                    activity.getString(R.string.panel_caller_location_permission_check_settings),
                    activity.getString(R.string.panel_caller_location_permission_check_skip),
                    ContextCompat.getColor(activity, R.color.thing_theme_color_b4_n1),
                    ContextCompat.getColor(activity, R.color.thing_theme_color_b4_n2), true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            RNLog.i(TAG, "shouldShowRationale onConfirm");
                            // Only a checker whose deal also implements the delegate interface, as
                            // BLEDevOnlineCheck does, can receive the settings screen's result;
                            // for any other deal, onActivityResult is never routed back to it.
                            if (mBaseClickDeal instanceof ActivityCompat.PermissionCompatDelegate) {
                                RNLog.i(TAG, "setPermissionCompatDelegate");
                                ActivityCompat.setPermissionCompatDelegate((ActivityCompat.PermissionCompatDelegate) mBaseClickDeal); //接收设置页返回的结果
                            }
                            try {
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                // The settings screen is started with reqCode so the delegate's
                                // onActivityResult can recognise its return; a failure to start it
                                // is only printed, and the chain waits with no next step.
                                activity.startActivityForResult(localIntent, reqCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            // Skipping continues the chain without the permission rather than
                            // interrupting it.
                            RNLog.i(TAG, "shouldShowRationale onCancel");
                            /* 放弃授权后，继续执行 */
                            mBaseClickDeal.dealNext(data);
                            return true;
                        }
                    });
            return;
        }

        public boolean checkSinglePermission(Activity activity, String permission) {
            // Only the current grant state is read; no request is made here.
            return PermissionUtil.hasPermission(activity, permission);
        }
    }
}
