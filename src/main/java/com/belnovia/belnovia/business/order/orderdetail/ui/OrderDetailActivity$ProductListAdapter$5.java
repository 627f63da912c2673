/*
 * Click listener that opens the coupon list route. It holds no state, so its constructor takes no
 * arguments.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

class OrderDetailActivity$ProductListAdapter$5 implements View.OnClickListener {
	@Override
	public final void onClick(View it) {
		RouteHelper.open("/view/myCouponList");
	}

	public OrderDetailActivity$ProductListAdapter$5() {}
}
