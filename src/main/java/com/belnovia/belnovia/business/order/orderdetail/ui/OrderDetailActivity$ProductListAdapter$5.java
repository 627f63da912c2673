package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.a_2;

/**
 * Coupon list click handler. It has no fields, so one instance can serve every row.
 */
class OrderDetailActivity$ProductListAdapter$5 implements View.OnClickListener {
	@Override
	public final void onClick(View it) {
		a_2.h("/view/myCouponList");
	}

	public OrderDetailActivity$ProductListAdapter$5() {}
}
