/*
 * Server-failure observer that shows the server's message as a toast. The throwable and error code
 * are ignored, so only the message text reaches the user.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class OrderDetailActivity$6 implements BaseViewModel.IServerFailureObserver {

  /**
   * Activity
   */
  public final OrderDetailActivity activity;

  /**
   * @param activity Activity
   */
  public OrderDetailActivity$6(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure2(Throwable throwable, int code, String msg) {
    this.activity.showToast(msg);
  }
}
