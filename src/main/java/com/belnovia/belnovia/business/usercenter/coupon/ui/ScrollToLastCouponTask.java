package com.belnovia.belnovia.business.usercenter.coupon.ui;

/**
 * Runs once the coupon list has redrawn with the last coupon's products, and scrolls that coupon
 * into view.
 */
class ScrollToLastCouponTask implements Runnable {
    public final MyCouponListFragment fragment;

    public ScrollToLastCouponTask(MyCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.couponListView.scrollToPosition(fragment.itemCount - 1);
    }
}
