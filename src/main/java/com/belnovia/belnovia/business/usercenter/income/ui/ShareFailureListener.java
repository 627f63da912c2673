/*
 * Reports share results and server failures for CashOutResultActivity by showing the received
 * message or error text as a toast.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class ShareFailureListener implements ShareResultListener, BaseViewModel.IServerFailureObserver {

    public final CashOutResultActivity activity;

    public ShareFailureListener(CashOutResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int result, String message) {
        activity.showToast(message);
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String errorMsg) {
        activity.showToast(errorMsg);
    }

}
