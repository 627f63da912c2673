/*
 * A View.OnClickListener whose click calls PayResultSpellGroupDelegate.navigateToGoodsDetail, the
 * goods detail navigation helper in this package.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultSpellGroupDelegate$5 implements View.OnClickListener {
    PayResultSpellGroupDelegate$5() {
    }

    @Override
    public final void onClick(View v) {
        PayResultSpellGroupDelegate.navigateToGoodsDetail(null, null);
        throw null;
    }
}
