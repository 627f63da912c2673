package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.databinding.ActivityPassWordSecurityCodeBinding;

/**
 * Type 0 handles a failed code check by putting the server message under the input. Any other
 * value toasts it, which is how resend failures are shown.
 */
public final class SecurityCodeFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final SecurityCodeActivity activity;

    public SecurityCodeFailureObserver(SecurityCodeActivity securityCodeActivity, int type) {
        this.type = type;
        this.activity = securityCodeActivity;
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable throwable, int code, String str) {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                int defaultId = SecurityCodeActivity.DEFAULT_ID;
                // Loading is hidden first in every case because each request showed it.
                baseActivity.hideCommonLoading();
                ((ActivityPassWordSecurityCodeBinding) baseActivity.binding).tvAppForgetPwdWarn.setText(str);
                return;
            }
            default: {
                BaseActivity baseActivity2 = this.activity;
                int defaultId = SecurityCodeActivity.DEFAULT_ID;
                baseActivity2.hideCommonLoading();
                baseActivity2.showToast(str);
                return;
            }
        }
    }
}
