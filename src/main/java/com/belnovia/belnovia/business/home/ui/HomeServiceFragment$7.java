/*
 * Observer that casts its value to HomeCategoryBean and reads its list; a null value fails at the
 * getList call.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeCategoryBean;

class HomeServiceFragment$7 implements Observer {

    @Override
    public final void onChanged(Object obj) {
        ((HomeCategoryBean) obj).getList();
        throw null;
    }
}
