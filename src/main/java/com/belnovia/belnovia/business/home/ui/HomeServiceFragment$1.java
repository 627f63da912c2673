/*
 * Observer that casts each value it receives to HomeAdvertisingBean, so a value of any other type
 * fails with a ClassCastException.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;

class HomeServiceFragment$1 implements Observer {

    @Override
    public final void onChanged(Object obj) {
        HomeAdvertisingBean homeAdvertisingBean = (HomeAdvertisingBean) obj;
        throw null;
    }
}
