/*
 * Observer for HomeHeaderBean values; a null value is ignored and only a non-null bean reaches the
 * body.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeHeaderBean;

class HomeServiceFragment$8 implements Observer {

    @Override
    public final void onChanged(Object obj) {
        HomeHeaderBean homeHeaderBean = (HomeHeaderBean) obj;
        if (homeHeaderBean != null) {
            throw null;
        }
    }
}
