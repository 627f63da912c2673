/*
 * Click handler that opens the /view/myCouponList route through RouteHelper, whatever view was
 * tapped.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

/**
 * 跳转到券列表
 */
class PayResultCouponsReceiveDialogFragment$1$1 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        RouteHelper.open("/view/myCouponList");
    }
}
