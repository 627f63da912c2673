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
    /**
     * Any value above 7 falls to the default branch, which uses equType 210.
     */
    public final int action;
    public final RangeHoodSelectListActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Actions 0 and 1 use the same route and differ only in equType, 213 or 216; they
                // set no fields and record no click.
                ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/daHuaBind?_equType=213&_homeID=" + activity.homeId, "");
                return;
            case 1:
                ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/daHuaBind?_equType=216&_homeID=" + activity.homeId, "");
                return;
            case 2:
                activity.deviceName = "热水器";
                activity.equipmentType = "75";
                // deviceName and equipmentType are stored on the activity first and then read back
                // into the query, together with the static userRole of SmartDeviceHomeActivity.
                ActivityJumpProxy.startActivityByUrl(activity, LogUtils.newBuilderFromString("belnovia://view/bindScan?_homeID=").append(activity.homeId).append("&_name=").append(activity.deviceName).append("&_equType=").append(activity.equipmentType).append("&_userRole=").append(SmartDeviceHomeActivity.userRole).toString(), "");
                activity.trackClick("紫荆", "热水器", "智能热水器");
                return;
            case 3:
                activity.deviceName = "油烟机";
                activity.equipmentType = "74";
                activity.scanMode = 0;
                try {
                    // From API 31 the scan needs camera plus the Bluetooth scan and connect
                    // permissions; older versions request camera plus fine and coarse location
                    // instead.
                    String[] permissions = Build.VERSION.SDK_INT >= 31 ? new String[]{"android.permission.CAMERA", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"} : new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    // When the check passes, the scan route opens at once; otherwise nothing opens
                    // here, and RangeHoodSelectListActivity$9 receives the same permissions array
                    // for the request result.
                    if (PermissionUtil.checkPermissions(activity, permissions)) {
                        ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/bindScan?_homeID=" + activity.homeId + "&_name=" + activity.deviceName + "&_equType=" + activity.equipmentType + "&_userRole=" + SmartDeviceHomeActivity.userRole, "");
                    } else {
                        try {
                            // The explanation dialog is created once and reused; its title and
                            // content are set after show is called.
                            if (activity.permissionDialog == null) {
                                activity.permissionDialog = new PermissionRequestIntroduceDialogFragment();
                            }
                            activity.permissionDialog.show(activity.getSupportFragmentManager(), "");
                            activity.permissionDialog.setTitle(activity.getString(R.string.permission_intro_camera_and_bluetooth_title));
                            activity.permissionDialog.setContent(activity.getString(R.string.permission_intro_camera_and_bluetooth_content));
                            PermissionUtil.requestEachPermissions(activity, new RangeHoodSelectListActivity$9(activity, permissions), permissions);
                        } catch (Exception e) {
                            // An exception while showing the dialog or requesting permissions
                            // becomes a toast, and the outer catch does the same for the
                            // permission check.
                            activity.showToast(e.toString());
                        }
                    }
                } catch (Exception e) {
                    activity.showToast(e.toString());
                }
                // The tap is tracked on every path, including when permissions are still pending
                // or an exception was caught.
                activity.trackClick("紫荆", "油烟机", "智能油烟机");
                return;
            case 4:
                // This route passes a fixed _name value and sets no activity fields.
                ActivityJumpProxy.startActivityByUrl(activity, "belnovia://view/smartHomeTemperatureBind?_homeID=" + activity.homeId + "&_name=温控器", "");
                return;
            case 5:
                activity.deviceType = "燃气表";
                activity.showCommonLoading();
                // Loading is shown before the request, and RangeHoodFailureObserver with action 3
                // is handed to the call.
                activity.smartKitchenViewModel.getFirstBindDeviceList(activity.homeId, 0, new RangeHoodFailureObserver(activity, 3));
                activity.trackClick("紫荆", "燃气表", "智能燃气表");
                return;
            case 6:
                activity.deviceType = "报警器";
                // Actions 6, 7 and the default share the heimanBind route and differ in equType
                // (19, 209 or 210) and in the tracked label; 6 and 7 set the same deviceType.
                ActivityJumpProxy.startActivityByUrl(activity, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=19&_homeID=").append(activity.homeId).toString(), "");
                activity.trackClick("紫荆", "报警器", "智能报警器");
                return;
            case 7:
                activity.deviceType = "报警器";
                ActivityJumpProxy.startActivityByUrl(activity, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=209&_homeID=").append(activity.homeId).toString(), "");
                activity.trackClick("紫荆", "报警器", "一氧化碳报警器");
                return;
            default:
                activity.deviceType = "安全阀";
                ActivityJumpProxy.startActivityByUrl(activity, LogUtils.newBuilderFromString("belnovia://view/heimanBind?_equType=210&_homeID=").append(activity.homeId).toString(), "");
                activity.trackClick("紫荆", "安全阀", "燃气安全阀");
                return;
        }
    }

    public RangeHoodSelectClickListener(RangeHoodSelectListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
