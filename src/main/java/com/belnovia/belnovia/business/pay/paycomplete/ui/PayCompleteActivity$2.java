/*
 * Title-bar left-click handler that sends the user to the main route instead of back to the
 * previous screen.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

class PayCompleteActivity$2 implements View.OnClickListener {
    public PayCompleteActivity$2() {
    }

    @Override
    public final void onClick(View v) {
        RouteHelper.open("/view/main");
    }
}
