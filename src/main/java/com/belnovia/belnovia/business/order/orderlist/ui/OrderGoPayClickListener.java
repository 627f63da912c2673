/*
 * Handles a row's go-pay button by passing the order number, the marketing type as a string, the
 * multi-pay flag and the order's pay type to the adapter's goPayListener. The fourth argument
 * marks the kind of payment. It is 1 for a deposit order with spell status 0, sent with its
 * final-payment window. It is 2 for a deposit order that skips the remaining-amount confirmation,
 * sent with zero times. It is 3 for an ordinary order. A deposit order that needs confirmation
 * navigates to the confirm route instead, and a null goPayListener makes the click do nothing.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;

public final class OrderGoPayClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final OrderListBean.ListBean bean;
    public final boolean isDeposit;
    public final boolean isMultiPay;


    public OrderGoPayClickListener(OrderListAdapter adapter, boolean isDeposit,
                                   OrderListBean.ListBean bean, boolean isMultiPay) {
        this.adapter = adapter;
        this.isDeposit = isDeposit;
        this.bean = bean;
        this.isMultiPay = isMultiPay;
    }


    @Override
    public void onClick(View v) {
        //去支付
        OrderListAdapter.OnOrderGoPayListener goPayListener = adapter.goPayListener;
        if (goPayListener != null) {
            OrderListAdapter.OnOrderGoPayListener listener = goPayListener;
            if (isDeposit) {
                //定金尾款订单
                if (bean.getSpellOrderStatus() == 0) {
                    // OrderListFragmentCallback.goToPay receives this 1 or 2 as payType and sends
                    // both to payRemainingAmount.
                    listener.goToPay(bean.getOno(), String.valueOf(bean.getMarketingType()),
                            isMultiPay,
                            1,
                            bean.getFinalPaymentStartTime(),
                            bean.getFinalPaymentEndTime(), bean.getPayType());
                } else {
                    // Reached when spell status is not 0. A skipRemainingConfirm of 0 opens the
                    // confirmation route with this ono and api_type 12. Any other value pays at
                    // once with no payment window.
                    if (bean.getSkipRemainingConfirm() == 0) {
                        //先跳转尾款确认页
                        ARouter.getInstance().build("/view/confirmDepositRemainOrder")
                                .withString("deposit_pre_sale_ono", bean.getOno())
                                .withInt("api_type", 12)
                                .navigation();
                    } else {
                        //直接支付
                        listener.goToPay(
                                bean.getOno(),
                                String.valueOf(bean.getMarketingType()), isMultiPay,
                                2, 0L, 0L,
                                bean.getPayType());
                    }
                }
            } else {
                //普通订单
                listener.goToPay(bean.getOno(), String.valueOf(bean.getMarketingType()),
                        isMultiPay,
                        3, 0L, 0L, bean.getPayType());
            }
        }
    }
}
