/*
 * Bottom-anchored dialog that walks the user through two Bluetooth prerequisites: turning the
 * radio on and granting the scan permission. initView inflates the layout, sizes the window for
 * phone or large-screen layouts and wires the three clickable areas. Whenever the dialog window
 * regains focus, updateBlueState reads the current Bluetooth state and updateUI restyles both rows
 * to match. The open row asks the system to enable Bluetooth with REQUEST_OPEN_BLE. The settings
 * row starts a permission request whose result callbacks refresh the rows again.
 */
package com.calverex.smart.activator.ui.kit.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState;
import com.calverex.smart.activator.ui.kit.monitor.BluetoothHardwareStateMonitor;
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper;
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper;
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil;
import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.uispecs.component.util.Utils;
import com.calverex.smart.utils.BLEUtil;

import java.util.List;

public class DialogBleTip extends Dialog {
    /**
     * Request code handed to BLEUtil.checkBLEEnabled when asking to enable Bluetooth.
     */
    public static final int REQUEST_OPEN_BLE = 273;
    public static final int REQUEST_BLE_PERMISSION = 274;
    private LinearLayout llOpenBlue;
    private ImageView imgOpenBlue;
    private TextView tvOpenBlue;

    private LinearLayout llGoSetting;
    private TextView tvGoSetting;
    private ImageView ivGoSetting;

    private ImageView ivClose;

    /**
     * Used for string and color resources, the Bluetooth state read and the permission request.
     */
    private Context context;
    private BluetoothHardwareStateMonitor bluetoothHardwareStateMonitor;
    private static final String TAG = "DialogBleTip";

    public DialogBleTip(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private TextView tvBluePermissionState;
    private ImageView imgBlue;

    /**
     * From Android 12 Bluetooth scanning needs the nearby-devices permission, so the permission
     * row's text and icon are swapped to say so; older versions keep the layout's defaults.
     */
    private void checkAndroid12Blue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tvBluePermissionState.setText(context.getString(R.string.thing_activator_allow_nearby_devices_permission));
            imgBlue.setImageResource(R.drawable.thing_activator_near_device_permission);
        }

    }

    public void initView(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        // A view inflated with a null root usually has no layout params, so the fallback to full
        // width and wrapped height is the normal path.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        }
        // Pads shown in the normal style get a 20 dp bottom margin and a centered-card background
        // here, then a width capped by getMaxWidthForPopup below instead of full width.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(context)) {
            layoutParams.bottomMargin = Utils.convertDpToPixel(context, 20f);
            dialogView.setBackgroundResource(R.drawable.uispecs_bg_dialog_center);
        }
        setContentView(dialogView, layoutParams);
        if (ActivatorLargeScreenWrapper.showAsNormalPad(context)) {
            int width = ActivatorLargeScreenWrapper.getMaxWidthForPopup(context);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 去掉系统默认内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
        // Bottom gravity, the zeroed decor padding and the transparent background together let the
        // layout's own shape sit flush against the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvBluePermissionState = dialogView.findViewById(R.id.tv_blue_permission_state);
        imgBlue = dialogView.findViewById(R.id.img_blue_permission);

        llOpenBlue = dialogView.findViewById(R.id.ll_open_blue);
        imgOpenBlue = dialogView.findViewById(R.id.iv_open_blue);
        tvOpenBlue = dialogView.findViewById(R.id.tv_open_blue);

        tvGoSetting = dialogView.findViewById(R.id.tvGoSetting);
        ivGoSetting = dialogView.findViewById(R.id.ivGoSetting);

        ivClose = dialogView.findViewById(R.id.iv_close);
        llGoSetting = dialogView.findViewById(R.id.llGoSetting);

        // Must run after the lookups above, since it writes into tvBluePermissionState and
        // imgBlue.
        checkAndroid12Blue();

        // Each handler is a static method that takes the dialog explicitly and also reports the
        // click to analytics.
        llOpenBlue.setOnClickListener(it -> onOpenBlueClick(this, it));
        llGoSetting.setOnClickListener(it -> onGoSettingClick(this, it));
        ivClose.setOnClickListener(it -> onCloseClick(this, it));
    }

    /**
     * Starts the enable request before notifying the optional listener. The listener is called
     * even when BLE is unsupported and no request was made.
     */
    static void onOpenBlueClick(DialogBleTip tip, View it) {
        tip.openDeviceBlue();
        if (null != tip.mPermissionListener) {
            tip.mPermissionListener.onClickBlueToothPermisson();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    static void onGoSettingClick(DialogBleTip tip, View it) {
        tip.requestBluePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    static void onCloseClick(DialogBleTip tip, View it) {
        tip.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    private OnPermissionItemClick mPermissionListener;

    public void setOnPermissionItemClickListener(OnPermissionItemClick listener) {
        this.mPermissionListener = listener;
    }

    public interface OnPermissionItemClick {

        void onClickBlueToothPermisson();
    }

    /**
     * Focus comes back to the dialog window when a system prompt shown over it closes, so this is
     * where changes made in that prompt get picked up.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ThingActivatorLogKt.logi("onWindowFocusChanged = " + hasFocus, TAG);
        if (hasFocus) {
            updateBlueState();
        }
    }


    public void updateBlueState() {
        HardwareModuleState hardwareModuleState = AutoScanActivatorHelper.obtainBluetoothState(context);
        updateUI(context, hardwareModuleState);
    }

    /**
     * Maps the Bluetooth state onto the two rows. A state that matches no branch, such as
     * Unavailable with any other error code, leaves the rows as they were.
     */
    public void updateUI(Context context, HardwareModuleState state) {
        if (context == null) {
            return;
        }
        String gotoSet = context.getString(R.string.thing_geofence_privacy_set);
        String limit = context.getString(R.string.thing_activator_bleLimit_open);
        String openBlue = context.getString(R.string.thing_activator_go_open);
        String opened = context.getString(R.string.thing_activator_opened);

        // Closed with BLE support: the permission row is muted and not clickable while the open
        // row invites a tap. Closed without support: only the settings row is active and the open
        // row is hidden.
        if (state instanceof HardwareModuleState.Closed) {
            if (PermissionUtil.isBleSupported(context)) {
                tvGoSetting.setText(limit);
                tvGoSetting.setTextColor(context.getResources().getColor(R.color.thing_theme_color_b4_n3));
                ivGoSetting.setImageResource(R.drawable.thing_activator_bleenable);
                llGoSetting.setClickable(false);
                tvOpenBlue.setText(openBlue);
                tvOpenBlue.setTextColor(context.getResources().getColor(R.color.thing_theme_color_m4));
                imgOpenBlue.setImageResource(R.drawable.thing_activator_blelimit_arrow);
                llOpenBlue.setClickable(true);
                llOpenBlue.setVisibility(View.VISIBLE);
            } else {
                tvGoSetting.setText(gotoSet);
                tvGoSetting.setTextColor(context.getResources().getColor(R.color.thing_theme_color_m4));
                ivGoSetting.setImageResource(R.drawable.thing_activator_blelimit_arrow);
                llGoSetting.setClickable(true);
                llOpenBlue.setVisibility(View.GONE);
            }
        } else if (state instanceof HardwareModuleState.Unavailable
                && ((HardwareModuleState.Unavailable) state).getErrorCode() == 11) {
            tvGoSetting.setText(gotoSet);
            tvGoSetting.setTextColor(context.getResources().getColor(R.color.thing_theme_color_m4));
            ivGoSetting.setImageResource(R.drawable.thing_activator_blelimit_arrow);
            llGoSetting.setClickable(true);
            tvOpenBlue.setText(opened);
            tvOpenBlue.setTextColor(context.getResources().getColor(R.color.thing_theme_color_b4_n3));
            imgOpenBlue.setImageResource(R.drawable.thing_activator_bleenable);
            llOpenBlue.setClickable(false);
            llOpenBlue.setVisibility(View.VISIBLE);
        } else if (state instanceof HardwareModuleState.Available) {
            tvGoSetting.setText(limit);
            tvGoSetting.setTextColor(context.getResources().getColor(R.color.thing_theme_color_b4_n3));
            ivGoSetting.setImageResource(R.drawable.thing_activator_bleenable);
            llGoSetting.setClickable(false);
            tvOpenBlue.setText(opened);

            tvOpenBlue.setTextColor(context.getResources().getColor(R.color.thing_theme_color_b4_n3));
            imgOpenBlue.setImageResource(R.drawable.thing_activator_bleenable);
            llOpenBlue.setClickable(false);
            llOpenBlue.setVisibility(View.VISIBLE);
        }
    }

    private void openDeviceBlue() {
        if (PermissionUtil.isBleSupported(context)) {
            // The cast throws ClassCastException if the dialog was built from a non-Activity
            // context.
            BLEUtil.checkBLEEnabled((Activity) context, REQUEST_OPEN_BLE);
        }
    }

    private void requestBluePermission() {
        // Each outcome callback (granted, denied, raw result) re-reads the state and refreshes the
        // rows; the dismiss and time-limit callbacks only log.
        PermissionUtil.requestBlueScanPermission(context, "activator_scene", false, new PermissionUIListener() {
            @Override
            public void onGranted(List<String> permissions, boolean isGranted) {
                ThingActivatorLogKt.logi("onGranted = " + isGranted, TAG);
                updateBlueState();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ThingActivatorLogKt.logi("onDenied = " + permissions, TAG);
                updateBlueState();
            }

            @Override
            public void onPermissionOriginResult(String[] permissions, int[] grantResults) {
                ThingActivatorLogKt.logi("onPermissionOriginResult = " + permissions, TAG);
                updateBlueState();
            }
        }, new PermissionUIDismissListener() {
            @Override
            public void onDismiss() {
                ThingActivatorLogKt.logi("onDismiss ", TAG);
            }

            @Override
            public void onDenyConfirmClick() {
                ThingActivatorLogKt.logi("onDenyConfirmClick ", TAG);
            }

            @Override
            public void onDenyCancelClick() {
                ThingActivatorLogKt.logi("onDenyCancelClick ", TAG);
            }
        }, new LimitTimeCallBack() {
            @Override
            public void ifHitTimeLimit(boolean value) {
                ThingActivatorLogKt.logi("ifHitTimeLimit " + value, TAG);
            }
        });


    }


}
