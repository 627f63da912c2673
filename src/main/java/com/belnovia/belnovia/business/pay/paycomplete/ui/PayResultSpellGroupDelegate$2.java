package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.RouteHelper;

class PayResultSpellGroupDelegate$2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Hands the main route and selectTab value 0 to RouteHelper.openWithInt.
        RouteHelper.openWithInt("/view/main", "selectTab", 0);
    }
}
