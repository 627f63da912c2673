package com.belnovia.belnovia.business.spellgroup.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * Shared by the share-result and server-failure paths. Both switch branches of each method do the
 * same thing, so type does not change behaviour.
 */
public final class CheckGroupOrderCallback implements BaseViewModel.IServerFailureObserver, ShareResultListener {
    public final int type;
    public final CheckGroupOrderActivity activity;

    public CheckGroupOrderCallback(CheckGroupOrderActivity checkGroupOrderActivity, int i2) {
        this.type = i2;
        this.activity = checkGroupOrderActivity;
    }

    @Override // com.syverio.sharelib.callback.ShareResultListener
    public final void onResult(int i2, String str) {
        switch (this.type) {
            case 1:
                this.activity.showToast(str);
                return;
            default:
                this.activity.showToast(str);
                return;
        }
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i2, String str) {
        switch (this.type) {
            case 0:
                this.activity.hideCommonLoading();
                this.activity.showToast(str);
                return;
            default:
                this.activity.hideCommonLoading();
                this.activity.showToast(str);
                return;
        }
    }
}
