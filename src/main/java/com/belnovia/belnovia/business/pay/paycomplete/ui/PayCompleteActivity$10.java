/*
 * Observes the guess-coupon result and, when it carries a usable count, reveals the coupon banner,
 * fills in its text and sets its click listener; otherwise the banner is left as it was.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.text.LogUtils;

import com.belnovia.belnovia.business.pay.paycomplete.model.GuessCouponBean;

class PayCompleteActivity$10 implements Observer<GuessCouponBean> {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$10(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(GuessCouponBean guessCouponBean) {
        String couponStr = guessCouponBean.getValue();
        // Empty and "0" both count as no coupon; for example, "3" builds the text "送您3张猜购券\n立即领取".
        if (!TextUtils.isEmpty(couponStr) && !TextUtils.equals(couponStr, "0")) {
            activity.guessCouponView.setVisibility(View.VISIBLE);
            activity.guessCouponText.setText(LogUtils.newBuilderFromString("送您").append(guessCouponBean.getValue()).append("张猜购券\n立即领取").toString());
            activity.guessCouponView.setOnClickListener(new PayCompleteClickListener(this, 2));
        }
    }
}
