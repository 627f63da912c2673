package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.calverex.smart.android.common.scanhelper.a_2;

class PayResultSpellGroupDelegate$2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Hands the main route and selectTab value 0 to a_2.j.
        a_2.j("/view/main", "selectTab", 0);
    }
}
