/*
 * Failure observer that ignores the error details: it hides the loading indicator and finishes
 * login anyway, so the screen closes even when the request failed.
 */
package com.belnovia.belnovia.business.login.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

//网络请求失败监听
class LoginActivity$7 implements BaseViewModel.IServerFailureObserver {
    public final LoginActivity activity;

    public LoginActivity$7(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int httpCode, String errorMsg) {
        activity.hideCommonLoading();
        LoginActivity.finishLogin(activity);
    }
}
