/*
 * Reacts to the outcome of a permission request for the range hood list. Each grant increments the
 * activity's connectedCount and closes its permissionDialog. Once the count equals the number of
 * requested permissions, it opens the bind-scan page by URL, carrying the home id, device name,
 * equipment type and the user role held by SmartDeviceHomeActivity. A denial closes the same
 * dialog and shows a non-cancelable alert, with its two buttons and cancel handling wired to
 * RangeHoodSelectListActivity$12, $11 and $10.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import androidx.appcompat.app.AlertDialog;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.Objects;

class RangeHoodSelectListActivity$9 implements PermissionUtil.IPermissionListener {
    public final RangeHoodSelectListActivity val$activity;
    public final String[] val$permissions;

    public RangeHoodSelectListActivity$9(RangeHoodSelectListActivity rangeHoodSelectListActivity, String[] strArr) {
        this.val$activity = rangeHoodSelectListActivity;
        this.val$permissions = strArr;
    }

    @Override
    public final void onDenied() {
        // The activity's permissionDialog must already exist, because it is dismissed before the
        // alert is built.
        this.val$activity.permissionDialog.dismiss();
        RangeHoodSelectListActivity rangeHoodSelectListActivity = this.val$activity;
        Objects.requireNonNull(rangeHoodSelectListActivity);
        new AlertDialog.Builder(rangeHoodSelectListActivity).setTitle("提示").setMessage("获取相机或蓝牙权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!").setCancelable(false).setPositiveButton("去授权", new RangeHoodSelectListActivity$12(rangeHoodSelectListActivity)).setNegativeButton("取消", new RangeHoodSelectListActivity$11()).setOnCancelListener(new RangeHoodSelectListActivity$10()).show();
    }

    @Override
    public final void onGranted() {
        RangeHoodSelectListActivity rangeHoodSelectListActivity = this.val$activity;
        // connectedCount lives on the activity and is not reset here. With two permissions and a
        // count starting at 0, the first grant leaves 1 and does not navigate, the second reaches
        // 2 and navigates, and a third would give 3 and skip navigation.
        rangeHoodSelectListActivity.connectedCount++;
        rangeHoodSelectListActivity.permissionDialog.dismiss();
        RangeHoodSelectListActivity rangeHoodSelectListActivity2 = this.val$activity;
        // Open the bind-scan page once every requested permission has been granted
        if (rangeHoodSelectListActivity2.connectedCount == this.val$permissions.length) {
            StringBuilder url = new StringBuilder("belnovia://view/bindScan?_homeID=");
            url.append(this.val$activity.homeId);
            url.append("&_name=");
            url.append(this.val$activity.deviceName);
            url.append("&_equType=");
            url.append(this.val$activity.equipmentType);
            url.append("&_userRole=");
            url.append(SmartDeviceHomeActivity.userRole);
            ActivityJumpProxy.startActivityByUrl(rangeHoodSelectListActivity2, url.toString(), "");
        }
    }
}
