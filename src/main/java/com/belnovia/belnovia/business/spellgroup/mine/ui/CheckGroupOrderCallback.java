/*
 * Relays server failures and share results to CheckGroupOrderActivity as feedback to the user.
 * Every type value takes the same path. A share result shows its message as a toast, and a server
 * failure first hides the common loading indicator and then shows the message.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class CheckGroupOrderCallback implements BaseViewModel.IServerFailureObserver, ShareResultListener {
    public final int type;
    public final CheckGroupOrderActivity activity;

    public CheckGroupOrderCallback(CheckGroupOrderActivity checkGroupOrderActivity, int type) {
        this.type = type;
        this.activity = checkGroupOrderActivity;
    }

    @Override
    public final void onResult(int resultCode, String msg) {
        switch (this.type) {
            case 1:
                this.activity.showToast(msg);
                return;
            default:
                this.activity.showToast(msg);
                return;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        // Each case hides the loading indicator before the toast, so a failed request does not
        // leave it on screen.
        switch (this.type) {
            case 0:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                return;
            default:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                return;
        }
    }
}
