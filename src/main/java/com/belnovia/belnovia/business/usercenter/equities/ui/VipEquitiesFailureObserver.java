/*
 * Turns a failed VIP request into a toast of the server message on VipEquitiesActivity. caseIndex
 * records which request built it, 1 for info and 0 for goods, but both branches show the same
 * toast.
 */
package com.belnovia.belnovia.business.usercenter.equities.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class VipEquitiesFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int caseIndex;
    public final VipEquitiesActivity activity;
    public VipEquitiesFailureObserver(VipEquitiesActivity activity, int caseIndex){
        this.caseIndex = caseIndex;
        this.activity = activity;
    }
    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (caseIndex){
            case 0:
                activity.showToast(msg);
                break;
            default:
                activity.showToast(msg);
        }
    }
}
