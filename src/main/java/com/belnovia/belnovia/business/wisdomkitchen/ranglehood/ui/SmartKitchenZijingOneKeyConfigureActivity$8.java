package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

/**
 * "取消" on the camera-permission prompt of $4: the prompt closes and the screen stays on its step.
 */
class SmartKitchenZijingOneKeyConfigureActivity$8 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
