/*
 * Click listener that confirms the shown order. It shows the loading indicator and calls
 * confirmOrder with the order number and an OrderDetailCallback tagged 4.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

class OrderDetailActivity$2 implements View.OnClickListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final OrderDetailActivity orderDetailActivity = activity;
        // orderDetail must be loaded already; if it is null, this line throws before the loading
        // indicator appears.
        String ono = activity.orderDetail.getOno();
        orderDetailActivity.showCommonLoading();
        orderDetailActivity.orderListViewModel.confirmOrder(ono, new OrderDetailCallback(activity, 4));
    }
}
