package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.os.Build;
import android.view.View;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment;

import app.text.LogUtils;

/**
 * Device type click handlers of {@link RangeHoodSelectListActivity}, chosen by {@code action}.
 */
public final class RangeHoodSelectClickListener implements View.OnClickListener {
    public final int action;
    public final RangeHoodSelectListActivity activity;

    @Override
    public final void onClick(View view) {
        // Each action opens the bind flow for one device type; 8 and any higher value fall to the
        // default branch.
        switch (this.action) {
            case 0:
                RangeHoodSelectListActivity rangeHoodSelectListActivity = this.activity;
                int i = RangeHoodSelectListActivity.DEFAULT_INDEX;
                // Cases 0, 1 and 4 only navigate and record no click report.
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity, "belnovia://view/daHuaBind?_equType=213&_homeID=" + rangeHoodSelectListActivity.homeId, "");
                return;
            case 1:
                RangeHoodSelectListActivity rangeHoodSelectListActivity2 = this.activity;
                int i2 = RangeHoodSelectListActivity.DEFAULT_INDEX;
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity2, "belnovia://view/daHuaBind?_equType=216&_homeID=" + rangeHoodSelectListActivity2.homeId, "");
                return;
            case 2:
                RangeHoodSelectListActivity rangeHoodSelectListActivity3 = this.activity;
                // deviceName and equipmentType are stored on the activity before the URL is built,
                // because the URL reads them from there.
                rangeHoodSelectListActivity3.deviceName = "热水器";
                rangeHoodSelectListActivity3.equipmentType = "75";
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity3, LogUtils.newBuilderFromString("belnovia://view/bindScan?_homeID=").append(rangeHoodSelectListActivity3.homeId).append("&_name=").append(rangeHoodSelectListActivity3.deviceName).append("&_equType=").append(rangeHoodSelectListActivity3.equipmentType).append("&_userRole=").append(SmartDeviceHomeActivity.userRole).toString(), "");
                rangeHoodSelectListActivity3.trackClick("紫荆", "热水器", "智能热水器");
                return;
            case 3:
                RangeHoodSelectListActivity rangeHoodSelectListActivity4 = this.activity;
                rangeHoodSelectListActivity4.deviceName = "油烟机";
                rangeHoodSelectListActivity4.equipmentType = "74";
                // These fields are set before the permission check, since the scan URL below reads
                // them from the activity.
                rangeHoodSelectListActivity4.scanMode = 0;
                try {
                    // From API 31 the camera is paired with the Bluetooth scan and connect
                    // permissions; below it, with the location permissions that older versions
                    // require for Bluetooth scanning.
                    String[] strArr = Build.VERSION.SDK_INT >= 31 ? new String[]{"android.permission.CAMERA", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"} : new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    // With every permission granted the scan screen opens at once; otherwise the
                    // intro dialog is shown and the system request is made.
                    if (PermissionUtil.checkPermissions(rangeHoodSelectListActivity4, strArr)) {
                        ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity4, "belnovia://view/bindScan?_homeID=" + rangeHoodSelectListActivity4.homeId + "&_name=" + rangeHoodSelectListActivity4.deviceName + "&_equType=" + rangeHoodSelectListActivity4.equipmentType + "&_userRole=" + SmartDeviceHomeActivity.userRole, "");
                    } else {
                        try {
                            // The intro dialog is created once and reused on later clicks.
                            if (rangeHoodSelectListActivity4.permissionDialog == null) {
                                rangeHoodSelectListActivity4.permissionDialog = new PermissionRequestIntroduceDialogFragment();
                            }
                            rangeHoodSelectListActivity4.permissionDialog.show(rangeHoodSelectListActivity4.getSupportFragmentManager(), "");
                            rangeHoodSelectListActivity4.permissionDialog.setTitle(rangeHoodSelectListActivity4.getString(R.string.permission_intro_camera_and_bluetooth_title));
                            rangeHoodSelectListActivity4.permissionDialog.setContent(rangeHoodSelectListActivity4.getString(R.string.permission_intro_camera_and_bluetooth_content));
                            PermissionUtil.requestEachPermissions(rangeHoodSelectListActivity4, new RangeHoodSelectListActivity$9(rangeHoodSelectListActivity4, strArr), strArr);
                        } catch (Exception e) {
                            // An exception here is shown as a toast instead of propagating.
                            rangeHoodSelectListActivity4.showToast(e.toString());
                        }
                    }
                } catch (Exception e2) {
                    // An exception is shown as a toast instead of propagating, and the click
                    // report below still runs.
                    rangeHoodSelectListActivity4.showToast(e2.toString());
                }
                // Reported whether or not permissions were granted or an exception occurred.
                rangeHoodSelectListActivity4.trackClick("紫荆", "油烟机", "智能油烟机");
                return;
            case 4:
                RangeHoodSelectListActivity rangeHoodSelectListActivity5 = this.activity;
                int i3 = RangeHoodSelectListActivity.DEFAULT_INDEX;
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity5, "belnovia://view/smartHomeTemperatureBind?_homeID=" + rangeHoodSelectListActivity5.homeId + "&_name=温控器", "");
                return;
            case 5:
                RangeHoodSelectListActivity rangeHoodSelectListActivity6 = this.activity;
                rangeHoodSelectListActivity6.deviceType = "燃气表";
                // Gas meters are queried instead of navigating; the loading indicator stays up and
                // the result goes to RangeHoodFailureObserver with action 3.
                rangeHoodSelectListActivity6.showCommonLoading();
                rangeHoodSelectListActivity6.smartKitchenViewModel.getFirstBindDeviceList(rangeHoodSelectListActivity6.homeId, 0, new RangeHoodFailureObserver(rangeHoodSelectListActivity6, 3));
                rangeHoodSelectListActivity6.trackClick("紫荆", "燃气表", "智能燃气表");
                return;
            case 6:
                RangeHoodSelectListActivity rangeHoodSelectListActivity7 = this.activity;
                rangeHoodSelectListActivity7.deviceType = "报警器";
                // Case 6, case 7 and the default branch share the same bind route and differ only
                // in equType, deviceType and the labels reported.
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity7, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=19&_homeID=").append(rangeHoodSelectListActivity7.homeId).toString(), "");
                rangeHoodSelectListActivity7.trackClick("紫荆", "报警器", "智能报警器");
                return;
            case 7:
                RangeHoodSelectListActivity rangeHoodSelectListActivity8 = this.activity;
                rangeHoodSelectListActivity8.deviceType = "报警器";
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity8, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=209&_homeID=").append(rangeHoodSelectListActivity8.homeId).toString(), "");
                rangeHoodSelectListActivity8.trackClick("紫荆", "报警器", "一氧化碳报警器");
                return;
            default:
                RangeHoodSelectListActivity rangeHoodSelectListActivity9 = this.activity;
                rangeHoodSelectListActivity9.deviceType = "安全阀";
                ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity9, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=210&_homeID=").append(rangeHoodSelectListActivity9.homeId).toString(), "");
                rangeHoodSelectListActivity9.trackClick("紫荆", "安全阀", "燃气安全阀");
                return;
        }
    }

    public RangeHoodSelectClickListener(RangeHoodSelectListActivity rangeHoodSelectListActivity, int i) {
        this.action = i;
        this.activity = rangeHoodSelectListActivity;
    }
}
