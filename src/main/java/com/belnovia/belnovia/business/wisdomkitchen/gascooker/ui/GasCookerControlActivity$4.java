/*
 * Dialog dismiss listener whose callback does nothing, so a dismiss has no effect on the page.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.DialogInterface;

class GasCookerControlActivity$4 implements DialogInterface.OnDismissListener {
    public GasCookerControlActivity$4() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
