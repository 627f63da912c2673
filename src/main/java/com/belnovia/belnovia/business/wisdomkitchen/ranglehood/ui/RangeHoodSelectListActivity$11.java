package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

/**
 * Cancel button of the permission-denied prompt of $9: closes the prompt, nothing is asked again.
 */
class RangeHoodSelectListActivity$11 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
