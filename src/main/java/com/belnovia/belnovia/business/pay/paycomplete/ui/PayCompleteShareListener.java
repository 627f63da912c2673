/*
 * Reports share results and failed server calls back to PayCompleteActivity as toast messages.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class PayCompleteShareListener implements ShareResultListener,
        BaseViewModel.IServerFailureObserver {
    public final PayCompleteActivity activity;

    public PayCompleteShareListener(PayCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * The message is toasted whatever retCode is; no code is treated differently here.
     */
    @Override
    public final void onResult(int retCode, String msg) {
        PayCompleteActivity activity = this.activity;
        activity.showToast(msg);
    }

    @Override
    public final void onFailure2(@NonNull Throwable throwable, int errorCode, @NonNull String msg) {
        PayCompleteActivity activity = this.activity;
        activity.hideCommonLoading();
        activity.showToast(msg);
    }
}
