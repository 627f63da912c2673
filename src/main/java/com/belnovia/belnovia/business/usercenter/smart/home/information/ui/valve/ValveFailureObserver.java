/*
 * Handles a failed valve request by hiding the loading indicator of the activity held by the
 * close-valve confirm listener, then showing the server's message as a toast.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 *  阀门指令失败监听器
 */
public final class ValveFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final CloseValveConfirmListener callback;

    public ValveFailureObserver(CloseValveConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure2(Throwable e, int errorType, String msg) {
        //阀门接口失败回调
        callback.activity.hideCommonLoading();
        callback.activity.showToast(msg);
    }
}
