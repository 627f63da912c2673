/*
 * Continues a click on the next-step button once the camera permission answer is known: granted
 * opens the scanner, while denied explains the problem and offers a way to settings.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;

class SmartKitchenZijingOneKeyConfigureActivity$4 implements PermissionUtil.IPermissionListener {
    public final SmartKitchenZijingOneKeyConfigureActivity this$0;

    public SmartKitchenZijingOneKeyConfigureActivity$4(SmartKitchenZijingOneKeyConfigureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onGranted() {
        // Request code 1000 brings the scan back to onActivityResult, which starts configuration.
        ARouter.getInstance().build("/view/qrcodeScan").navigation(this.this$0, 1000);
    }

    @Override
    public final void onDenied() {
        SmartKitchenZijingOneKeyConfigureActivity activity = this.this$0;
        // setCancelable(false) keeps the back key and outside touches from closing the dialog, so
        // the user has to pick one of its two buttons.
        AlertDialog mDialog = (new AlertDialog.Builder(activity)).setTitle("提示").setMessage("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!").setCancelable(false).setPositiveButton("去授权", new SmartKitchenZijingOneKeyConfigureActivity$9(activity)).setNegativeButton("取消", new SmartKitchenZijingOneKeyConfigureActivity$8()).setOnCancelListener(new SmartKitchenZijingOneKeyConfigureActivity$7()).create();
        mDialog.show();
    }
}
