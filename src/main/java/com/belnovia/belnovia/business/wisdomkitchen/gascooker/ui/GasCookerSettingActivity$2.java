/*
 * A second dismiss listener for GasCookerSettingActivity; it also ignores the dismiss event.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.DialogInterface;

class GasCookerSettingActivity$2 implements DialogInterface.OnDismissListener {
    public GasCookerSettingActivity$2() {}

    @Override
    public final void onDismiss(DialogInterface dialog) {}
}
