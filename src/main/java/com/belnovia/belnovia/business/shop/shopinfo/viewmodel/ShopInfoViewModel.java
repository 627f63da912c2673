/*
 * View model for shop info that adds no fields or methods beyond a constructor passing the
 * Application to BaseViewModel.
 */
package com.belnovia.belnovia.business.shop.shopinfo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public class ShopInfoViewModel extends BaseViewModel {
    public ShopInfoViewModel(@NonNull Application application) {
        super(application);
    }
}
