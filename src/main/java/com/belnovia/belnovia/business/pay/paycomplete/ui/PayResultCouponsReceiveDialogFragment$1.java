/*
 * Observer for the coupon-claim response. When a PayCouponsReceiveBean arrives, it hides the
 * fragment's loading indicator, which PayResultCouponsReceiveDialogFragment$3 shows before calling
 * receiveCoupons.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsReceiveBean;

import java.util.Objects;

class PayResultCouponsReceiveDialogFragment$1 implements Observer<PayCouponsReceiveBean> {
    public PayResultCouponsReceiveDialogFragment fragment;

    @Override
    public final void onChanged(PayCouponsReceiveBean responseBody) {
        fragment.hideLoading();
        Objects.requireNonNull(fragment);
    }
}
