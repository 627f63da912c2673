/*
 * Declares a view model for the store screen that holds no state and only passes the Application
 * up to BaseViewModel.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 门店<br/>
 */
public class StoresViewModel extends BaseViewModel {

    /* =========== 构造 =========== */

    public StoresViewModel(@NonNull Application application) {
        super(application);
    }
}
