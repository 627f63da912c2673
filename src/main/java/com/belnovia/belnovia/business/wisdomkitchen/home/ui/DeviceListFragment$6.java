package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.DialogInterface;

/**
 * Cancel of the camera-permission dialog (only reachable through cancel(), the dialog is not
 * cancelable): the dialog closes.
 */
class DeviceListFragment$6 implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
