/*
 * Observer that stores each delivered OrderInvoiceBean on the activity's confirmOrderInvoice
 * field, replacing any earlier value. It does no UI work itself.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;

class OrderDetailActivity$7 implements Observer {

  /**
   * Activity
   */
  public final OrderDetailActivity activity;

  /**
   * @param activity Activity
   */
  public OrderDetailActivity$7(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object t) {
    OrderInvoiceBean it = (OrderInvoiceBean) t;
    this.activity.confirmOrderInvoice = it;
  }
}
