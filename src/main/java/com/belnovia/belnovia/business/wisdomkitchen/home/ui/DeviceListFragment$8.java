package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去授权" on the camera-permission dialog: this app's page in the system settings opens, where
 * the camera can be allowed.
 */
class DeviceListFragment$8 implements DialogInterface.OnClickListener {
    public final DeviceListFragment fragment;

    DeviceListFragment$8(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
