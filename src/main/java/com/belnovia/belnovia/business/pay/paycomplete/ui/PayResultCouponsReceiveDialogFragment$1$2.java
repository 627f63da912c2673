/*
 * Does the same as its sibling listener: any click opens /view/myCouponList through RouteHelper,
 * without checking the view.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

/**
 * 跳转到券列表
 */
class PayResultCouponsReceiveDialogFragment$1$2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        RouteHelper.open("/view/myCouponList");
    }
}
