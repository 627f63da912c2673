/*
 * A View.OnClickListener whose click calls PayResultSpellGroupDelegate.navigateToGoodsDetail to
 * reach goods detail.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultSpellGroupDelegate$7 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PayResultSpellGroupDelegate.navigateToGoodsDetail(null, null);
        throw null;
    }
}
