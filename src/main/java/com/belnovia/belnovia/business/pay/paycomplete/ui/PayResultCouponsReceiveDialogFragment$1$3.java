/*
 * onClick is empty, so a view using this listener takes the click and nothing follows.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

/**
 * 点击无反应
 */
class PayResultCouponsReceiveDialogFragment$1$3 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
