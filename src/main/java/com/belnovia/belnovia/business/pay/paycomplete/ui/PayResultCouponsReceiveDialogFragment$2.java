/*
 * Click listener that dismisses the dialog held in its public fragment field.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultCouponsReceiveDialogFragment$2 implements View.OnClickListener {
    public PayResultCouponsReceiveDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
