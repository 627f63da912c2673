/*
 * A dialog dismiss listener whose callback does nothing, so dismissing the dialog triggers no
 * action.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.DialogInterface;

class GasAlarmActivity$5 implements DialogInterface.OnDismissListener {
    public GasAlarmActivity$5() {
    }

    @Override 
    public final void onDismiss(DialogInterface dialog) {
    }
}
