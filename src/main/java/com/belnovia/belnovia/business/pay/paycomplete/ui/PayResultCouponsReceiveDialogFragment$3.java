/*
 * Claim action: it shows the fragment's loading indicator first, then asks the view model to claim
 * the coupons. The observer in PayResultCouponsReceiveDialogFragment$1 hides the indicator again.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

class PayResultCouponsReceiveDialogFragment$3 implements View.OnClickListener {
    public PayResultCouponsReceiveDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.showLoading();
        fragment.viewModel.receiveCoupons();

    }
}
