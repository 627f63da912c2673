/*
 * Coupon-list button handler: it first dismisses the dialog, then navigates to /view/myCouponList
 * with ARouter, whereas the receive-dialog listeners go through RouteHelper.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class PayResultCouponsSendDialogFragment$2 implements View.OnClickListener {
    public final PayResultCouponsSendDialogFragment fragment;

    public PayResultCouponsSendDialogFragment$2(PayResultCouponsSendDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
        ARouter.getInstance().build("/view/myCouponList").navigation();
    }
}
