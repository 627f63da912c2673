/*
 * Implements View.OnClickListener so an instance can be set on a view.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultSpellGroupDelegate$6 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        throw null;
    }
}
