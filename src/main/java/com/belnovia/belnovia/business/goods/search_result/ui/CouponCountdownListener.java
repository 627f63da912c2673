/*
 * Shows a coupon countdown dialog in the header fragment when a countdown view ends. When that
 * dialog is dismissed, the hosting activity finishes with result code -1 (Activity.RESULT_OK). One
 * class serves as both listeners and shares the fragment reference.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponCountDownDialog;

public final class CouponCountdownListener implements CountdownView.OnCountdownEndListener, GoodsListCouponCountDownDialog.IGoodsListCouponCountDownDialogDissmissListenner {

    public final SearchResultGoodsListCouponHeaderFragment fragment;

    public CouponCountdownListener(SearchResultGoodsListCouponHeaderFragment fragment) {
        this.fragment = fragment;
    }

    // 倒计时结束时弹出提示框
    @Override
    public void onEnd(CountdownView countdownView) {
        GoodsListCouponCountDownDialog goodsListCouponCountDownDialog = new GoodsListCouponCountDownDialog();
        // A new listener for the same fragment is attached, so dismissing the dialog reaches
        // onDismiss below and closes the page.
        goodsListCouponCountDownDialog.dismissListener = new CouponCountdownListener(fragment);
        goodsListCouponCountDownDialog.show(fragment.getChildFragmentManager(), "333");
    }

    // 提示框关闭后带结果结束页面
    @Override
    public void onDismiss() {
        fragment.getActivity().setResult(-1);
        fragment.getActivity().finish();
    }
}
