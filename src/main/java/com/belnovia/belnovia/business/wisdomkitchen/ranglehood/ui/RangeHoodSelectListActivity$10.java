package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

/**
 * Back press on the permission-denied prompt of $9: the prompt just closes.
 */
class RangeHoodSelectListActivity$10 implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
