package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去授权" on the permission-denied prompt of $9: opens this app's page in the system settings,
 * where the camera and Bluetooth permissions can be granted by hand.
 */
class RangeHoodSelectListActivity$12 implements DialogInterface.OnClickListener {
    public final RangeHoodSelectListActivity val$activity;

    RangeHoodSelectListActivity$12(RangeHoodSelectListActivity rangeHoodSelectListActivity) {
        this.val$activity = rangeHoodSelectListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.val$activity.getPackageName(), null));
        this.val$activity.startActivity(intent);
    }
}
