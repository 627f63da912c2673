/*
 * Turns a payment result into navigation. Success opens the pay-finish page; any other result
 * reopens order detail for the same order, and either way the current activity is closed. The
 * order number comes from the OrderCreatBean given at construction, while the disburse type and
 * presale payment window are read from the activity.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.pay.PayManager;

public final class PayResultObserver implements PayManager.IServerResultObserver {

    public final OrderDetailActivity activity;
    public final OrderCreatBean orderBean;

    public PayResultObserver(OrderDetailActivity activity, OrderCreatBean orderBean) {
        this.activity = activity;
        this.orderBean = orderBean;
    }

    public @Override
    void onResult(int payResult) {
        // Only 1 counts as success; any other value, such as 0 or -1, takes the order-detail
        // route.
        if (payResult == 1) {
            // RESULT_OK is set before finish() so that the calling screen receives it.
            activity.setResult(Activity.RESULT_OK);
            // Both times stay 0 unless the pending order has deposit presale data with a remaining
            // part; pendingOrderDetail itself must not be null.
            long remainingPayStartTime = 0;
            long remainingPayEndTime = 0;
            if (activity.pendingOrderDetail.getDepositPresale() != null
                    && activity.pendingOrderDetail.getDepositPresale().getRemaining() != null) {
                remainingPayStartTime = activity.pendingOrderDetail.getDepositPresale().getRemaining().getPayBeginTime();
                remainingPayEndTime = activity.pendingOrderDetail.getDepositPresale().getRemaining().getPayEndTime();
            }
            // Only a deposit payment (disburse type 1) passes apiType 12 and the window for paying the remaining amount.
            if (activity.disburseType == 1) {
                ARouter.getInstance().build("/view/payFinish")
                        .withString("ono", orderBean.getOno())
                        .withBoolean("is_lottery", false)
                        .withInt("payStatus", 1)
                        .withInt("apiType", 12)
                        .withLong("remainingPayStartTime", remainingPayStartTime)
                        .withLong("remainingPayEndTime", remainingPayEndTime)
                        .navigation();
            }
            else {
                ARouter.getInstance().build("/view/payFinish")
                        .withString("ono", orderBean.getOno())
                        .withBoolean("is_lottery", false)
                        .withInt("payStatus", 1)
                        .navigation();
            }
        }
        else {
            // The reopened page gets the same order number, with key_need_to_main set to true.
            ARouter.getInstance().build("/view/orderDetail")
                    .withString("ono", orderBean.getOno())
                    .withBoolean("key_need_to_main", true)
                    .navigation();
        }
        // finish() runs after either navigation, so this screen is never left underneath the new
        // page.
        activity.finish();
    }
}
