package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.DialogInterface;

/**
 * "取消" on the camera-permission dialog: the dialog closes and no scan starts.
 */
class DeviceListFragment$7 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
