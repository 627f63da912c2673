/*
 * A dismiss listener that does nothing, so attaching it gives dismissal no side effect.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.content.DialogInterface;

class SmartKitchenZijingOneKeyConfigureActivity$5 implements DialogInterface.OnDismissListener {
    public SmartKitchenZijingOneKeyConfigureActivity$5() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
