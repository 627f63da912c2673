/*
 * Reports a server failure on the range hood selection screen by closing the activity's loading
 * indicator and showing the server's message as a toast.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class RangeHoodFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final RangeHoodSelectListActivity activity;
    public final int action;

    public RangeHoodFailureObserver(RangeHoodSelectListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onFailure2(Throwable e, int code, String message) {
        // Every action value, listed or not, takes the same path, so the action chosen at
        // construction does not change what the user sees.
        switch(action){
            case 0:
            case 1:
            case 2:
                //通用提示错误信息的方法
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
        }
    }
}
