package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

import com.aldetec.hanwei.common.permission.PermissionUtil;

/**
 * "去授权" on the camera-permission prompt of $4: opens the system settings where the camera
 * permission can be granted by hand.
 */
class SmartKitchenZijingOneKeyConfigureActivity$9 implements DialogInterface.OnClickListener {
    public final SmartKitchenZijingOneKeyConfigureActivity val$activity;

    SmartKitchenZijingOneKeyConfigureActivity$9(SmartKitchenZijingOneKeyConfigureActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PermissionUtil.openPermissionSettings(this.val$activity);
    }
}
