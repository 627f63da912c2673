/*
 * Declares an upgrade ViewModel that only passes the Application to BaseViewModel and adds no
 * state or behavior of its own.
 */
package com.belnovia.belnovia.upgrade.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Description : APP更新viewmodel实现类
 */
public class UpgradeViewModel extends BaseViewModel {

    public UpgradeViewModel(@NonNull Application application) {
        super(application);
    }

}
