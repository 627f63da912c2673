/*
 * Listener for the dialog shown when GPS is off: confirming opens a settings page and cancelling
 * does nothing.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;

class SmartKitchenZijingOneKeyConfigureActivity$3 extends ConfirmDialogListener {
    public final SmartKitchenZijingOneKeyConfigureActivity this$0;
    public final AppBaseActivity val$activity;

    public SmartKitchenZijingOneKeyConfigureActivity$3(SmartKitchenZijingOneKeyConfigureActivity activity, AppBaseActivity hostActivity) {
        this.this$0 = activity;
        this.val$activity = hostActivity;
    }

    @Override
    public void onConfirmClick() {
        // MIUI devices go to PermissionUtil's own settings screen; others get this app's details
        // page, addressed by a "package" URI built from getPackageName.
        if (PermissionUtil.isMiuiDevice()) {
            PermissionUtil.openPermissionSettings(this.val$activity);
        } else {
            // The QR scan uses request code 1000 too; onActivityResult ignores any result that
            // lacks the scan extra.
            this.val$activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", this.val$activity.getPackageName(), null)), 1000);
        }

    }

    @Override
    public void onCancelClick() {
    }
}
