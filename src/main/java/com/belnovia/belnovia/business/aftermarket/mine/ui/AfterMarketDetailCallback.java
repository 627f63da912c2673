/*
 * Serves the after-sale detail screen in two roles. When its countdown ends, it shows the loading
 * indicator and reloads the detail for the screen's stored roSeq, passing a fresh mode-1 instance
 * as the failure observer. When a load fails, it hides the loading indicator and toasts the server
 * message.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;

public final class AfterMarketDetailCallback implements BaseViewModel.IServerFailureObserver, CountdownView.OnCountdownEndListener {
    public final int mode;
    public final AfterMarketDetailActivity activity;

    public AfterMarketDetailCallback(AfterMarketDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onEnd(CountdownView countdownView) {
        activity.showCommonLoading();
        // A new instance with mode 1 is built for each reload, so a failure of this request
        // reaches onFailure2 with mode 1.
        activity.viewModel.loadAfterMarketDetail(activity.roSeq, new AfterMarketDetailCallback(activity, 1));
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        // Both branches hide the loading indicator and then show the message, so the toast appears
        // the same way whatever the mode.
        switch (this.mode) {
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
