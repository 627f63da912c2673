/*
 * Reacts to failed requests from the range hood control page, and every kind shows the server
 * message. Kind 0 also hides the loading indicator and switches to the offline view by showing
 * offLineContainer and hiding the standby and working layouts. Kind 1 only shows the message and
 * leaves the loading indicator as it is. Kinds 2, 3, 4 and any other kind hide the loading
 * indicator first.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 油烟机控制页面失败观察者
 */
public final class LampblackMachineFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final LampblackMachineControlActivity activity;
    public final int kind;

    public LampblackMachineFailureObserver(LampblackMachineControlActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMsg) {
        switch (kind) {
            case 0:
                LampblackMachineControlActivity act0 = activity;
                act0.hideCommonLoading();
                act0.showToast(errorMsg);
                act0.offLineContainer.setVisibility(View.VISIBLE);
                act0.awaitContainer.setVisibility(View.GONE);
                act0.statusOpenLayout.setVisibility(View.GONE);
                break;
            case 1:
                activity.showToast(errorMsg);
                break;
            case 2:
            case 3:
            case 4:
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                break;
        }
    }
}
