/*
 * Observer that shows a GuessCouponDialog when a GuessCouponBean arrives with a non-empty value,
 * passing that value as the dialog's coupon count.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.pay.paycomplete.model.GuessCouponBean;
import com.belnovia.belnovia.business.pay.paycomplete.ui.GuessCouponDialog;

class OrderDetailActivity$9 implements Observer {

  /**
   * Activity
   */
  public final OrderDetailActivity activity;

  /**
   * @param activity Activity
   */
  public OrderDetailActivity$9(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object t) {
    GuessCouponBean it = (GuessCouponBean) t;
    // TextUtils.isEmpty treats null and an empty string alike, so both skip the dialog. The bean
    // itself must be non-null, since getValue is called on it.
    if (!TextUtils.isEmpty(it.getValue())) {
      GuessCouponDialog dialog = new GuessCouponDialog();
      dialog.couponCount = it.getValue();
      dialog.show(this.activity.getSupportFragmentManager(), "");
    }
  }
}
