/*
 * View model that only passes the Application to BaseViewModel and adds no state or methods of its
 * own.
 */
package com.belnovia.belnovia.business.order.evaluate.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public class OrderEvaluateViewModel extends BaseViewModel {
    public OrderEvaluateViewModel(@NonNull Application application) {
        super(application);
    }
}
