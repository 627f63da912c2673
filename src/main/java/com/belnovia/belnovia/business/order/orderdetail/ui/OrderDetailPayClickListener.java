/*
 * Routes the order-detail pay button by presale state, mode and stage, setting
 * activity.disburseType before paying. For a presale order, mode 11 with stage 0 opens the
 * deposit/remainder confirmation page instead of paying. Other presale cases pay the remaining
 * amount with the pending order's pay type. Non-presale orders start a prepared payment through
 * payViewModel, and the matching OrderDetailCallback handles the result.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

//订单详情：支付按钮点击
public final class OrderDetailPayClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final int mode;
    private final int stage;

    public OrderDetailPayClickListener(OrderDetailActivity activity, int mode, int stage) {
        this.activity = activity;
        this.mode = mode;
        this.stage = stage;
    }

    @Override
    public final void onClick(final View v)  {
        // Trace: presale with mode 11 and stage 1 gives type 2; presale with mode 5 gives type 1;
        // a non-presale order gives type 3. Only type 3 reaches preparePay.
        if (activity.isPreSale) {
            if (mode == 11) {
                if (stage == 0) {
                    ARouter.getInstance().build("/view/confirmDepositRemainOrder")
                            .withString("deposit_pre_sale_ono", activity.orderNo)
                            .withInt("api_type", 12)
                            .navigation();
                    return;
                } else {
                    activity.disburseType = 2;
                }
            } else {
                activity.disburseType = 1;
            }
        } else {
            activity.disburseType = 3;
        }
        if (activity.disburseType == 1 || activity.disburseType == 2) {
            activity.payRemainingAmount(String.valueOf(activity.pendingOrderDetail.getPayType()));
            return;
        }
        // Only pay types 13 and 48 are handled; any other type leaves disburseType at 3 and does
        // nothing more. Type 48 also passes a return address, and each type uses its own callback
        // code (11 and 12).
        if (activity.pendingOrderDetail.getPayType() == 13) {
            activity.showCommonLoading();
            activity.payViewModel.preparePay(13,activity.orderNo, "","",new OrderDetailCallback(activity, 11));
        } else if (activity.pendingOrderDetail.getPayType() == 48) {
            activity.showCommonLoading();
            activity.payViewModel.preparePay(48,activity.orderNo, "","exampleshop://service/viewExit",new OrderDetailCallback(activity, 12));
        }
    }
}
