/*
 * Subclasses BaseViewModel with only a constructor that passes the Application up; it adds no
 * state or methods.
 */
package com.belnovia.belnovia.business.usercenter.point.help.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public class PointHelpViewModel extends BaseViewModel {

    public PointHelpViewModel(@NonNull Application application) {
        super(application);
    }
}
