/*
 * Closes the goods list screen when the coupon countdown dialog is dismissed, and reports
 * RESULT_OK to the screen that started it.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.app.Activity;

import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponCountDownDialog;

class GoodsListCouponDismissListener implements GoodsListCouponCountDownDialog.IGoodsListCouponCountDownDialogDissmissListenner {
    public final GoodsListActivity activity;

    public GoodsListCouponDismissListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The result is set before finish so that it is delivered with the close.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
