/*
 * Close handler for the coupon-sent dialog: it keeps the fragment passed to its constructor and
 * dismisses it on any click.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultCouponsSendDialogFragment$1 implements View.OnClickListener {
    public final PayResultCouponsSendDialogFragment fragment;

    public PayResultCouponsSendDialogFragment$1(PayResultCouponsSendDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
