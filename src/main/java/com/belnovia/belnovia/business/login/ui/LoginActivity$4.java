/*
 * Reacts to a completed server request by showing the login_sms_auth_code_send_success string as a
 * toast; it changes no other state of the activity.
 */
package com.belnovia.belnovia.business.login.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;

class LoginActivity$4 implements BaseViewModel.IServerCompleteObserver {
    public final LoginActivity activity;

    public LoginActivity$4(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.showToast(activity.getResources().getString(R.string.login_sms_auth_code_send_success));
    }
}
