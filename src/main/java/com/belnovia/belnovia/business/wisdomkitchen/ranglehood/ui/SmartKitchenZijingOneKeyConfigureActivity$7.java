package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

/**
 * The camera-permission prompt of $4 was cancelled: it only closes.
 */
class SmartKitchenZijingOneKeyConfigureActivity$7 implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
