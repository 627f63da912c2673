package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

/**
 * type picks how a server failure is shown. Every case first hides the loading that its request
 * showed.
 */
public final class PassWordOperationFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final PassWordOperationActivity activity;

    public PassWordOperationFailureObserver(PassWordOperationActivity passWordOperationActivity, int type) {
        this.type = type;
        this.activity = passWordOperationActivity;
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable throwable, int code, String str) {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(str);
                return;
            }
            // Type 1 shows the message inline in the password warning (0 is VISIBLE) instead of a
            // toast. Types 0, 2 and any other value all toast it.
            case 1: {
                BaseActivity baseActivity2 = this.activity;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                baseActivity2.hideCommonLoading();
                ((ActivityPassWordOperationBinding) baseActivity2.binding).tvPaySettingBottomErrorTips.setVisibility(0);
                ((ActivityPassWordOperationBinding) baseActivity2.binding).tvPaySettingBottomErrorTips.setText(str);
                return;
            }
            case 2: {
                BaseActivity baseActivity3 = this.activity;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                baseActivity3.hideCommonLoading();
                baseActivity3.showToast(str);
                return;
            }
            default: {
                BaseActivity baseActivity4 = this.activity;
                int defaultStatus = PassWordOperationActivity.DEFAULT_STATUS;
                baseActivity4.hideCommonLoading();
                baseActivity4.showToast(str);
                return;
            }
        }
    }
}
