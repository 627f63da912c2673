/*
 * Handles a failed request from the SMS code screen. Every branch hides the loading indicator.
 * Type 0 (code verification) writes the server message into the inline warning, and any other type
 * (resend) shows it as a toast.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.databinding.ActivityPassWordSecurityCodeBinding;

public final class SecurityCodeFailureObserver implements BaseViewModel.IServerFailureObserver {
    /**
     * Set by SecurityCodeClickListener: 0 for verification and 1 for resend.
     */
    public final int type;
    public final SecurityCodeActivity activity;

    public SecurityCodeFailureObserver(SecurityCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        switch (this.type) {
            case 0: {
                activity.hideCommonLoading();
                ((ActivityPassWordSecurityCodeBinding) activity.binding).tvAppForgetPwdWarn.setText(msg);
                return;
            }
            default: {
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            }
        }
    }
}
