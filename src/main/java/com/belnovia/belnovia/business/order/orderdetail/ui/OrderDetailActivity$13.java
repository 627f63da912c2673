/*
 * Click listener that loads collage info for the order on screen, passing the order number from
 * the activity's orderDetail. That field must already be set when the user clicks.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

class OrderDetailActivity$13 implements View.OnClickListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$13(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OrderDetailActivity.loadCollageInfo(this.activity, this.activity.orderDetail.getOno());
    }
}
