/*
 * Observer that, on any change, reloads the order detail and then requests the order's invoice
 * using the current order number and oslSeq, with an OrderDetailCallback tagged 3.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import androidx.lifecycle.Observer;

class OrderDetailActivity$8 implements Observer {

  /**
   * Activity
   */
  public final OrderDetailActivity activity;

  /**
   * @param activity Activity
   */
  public OrderDetailActivity$8(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object bean) {
    OrderDetailActivity activity = this.activity;
    int resultCode = OrderDetailActivity.defaultZeroValue;
    // The delivered value is never read; any change only triggers these two reloads.
    this.activity.loadOrderDetail();
    activity.orderDetailViewModel.getOrderInvoice(this.activity.orderNo, this.activity.oslSeq, new OrderDetailCallback(this.activity, 3));
  }
}
