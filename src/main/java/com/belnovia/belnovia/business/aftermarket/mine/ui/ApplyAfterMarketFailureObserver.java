/*
 * Reports a failed server call on the after-sale apply screen, with the behaviour chosen by the
 * kind given at construction.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class ApplyAfterMarketFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int kind;
    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketFailureObserver(ApplyAfterMarketActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(final Throwable throwable, final int state, final String msg) {
        // Kind 0 hides the loading view and toasts msg, and kind 1 also closes the screen. Any
        // other kind only toasts, leaving the loading view as it is.
        switch (this.kind) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 1:
                activity.hideCommonLoading();
                activity.showToast(msg);
                activity.finish();
                return;
            default:
                activity.showToast(msg);
                return;
        }
    }

}
