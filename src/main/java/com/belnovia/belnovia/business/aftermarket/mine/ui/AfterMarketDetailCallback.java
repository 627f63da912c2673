package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;

/**
 * One class serves two roles, and mode picks the behaviour. Every failure is handled the same way,
 * whatever the mode.
 */
public final class AfterMarketDetailCallback implements BaseViewModel.IServerFailureObserver, CountdownView.OnCountdownEndListener {
    public final int mode;
    public final AfterMarketDetailActivity activity;

    public AfterMarketDetailCallback(AfterMarketDetailActivity afterMarketDetailActivity, int i) {
        this.mode = i;
        this.activity = afterMarketDetailActivity;
    }

    /**
     * When the countdown ends, the detail is reloaded behind a loading indicator. The request gets
     * a mode-1 instance, so a failed reload still clears that indicator.
     */
    @Override // com.aldetec.hanwei.common.widgets.countdown.CountdownView.OnCountdownEndListener
    public final void onEnd(CountdownView countdownView) {
        AfterMarketDetailActivity afterMarketDetailActivity = this.activity;
        int i = AfterMarketDetailActivity.DEFAULT_FLAG;
        afterMarketDetailActivity.showCommonLoading();
        afterMarketDetailActivity.viewModel.loadAfterMarketDetail(afterMarketDetailActivity.roSeq, new AfterMarketDetailCallback(afterMarketDetailActivity, 1));
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i, String str) {
        // Both branches hide the loading indicator before showing the server message, so a failure
        // never leaves the spinner on screen.
        switch (this.mode) {
            case 0:
                int i1 = AfterMarketDetailActivity.DEFAULT_FLAG;
                this.activity.hideCommonLoading();
                this.activity.showToast(str);
                return;
            default:
                AfterMarketDetailActivity afterMarketDetailActivity = this.activity;
                int i2 = AfterMarketDetailActivity.DEFAULT_FLAG;
                afterMarketDetailActivity.hideCommonLoading();
                afterMarketDetailActivity.showToast(str);
                return;
        }
    }
}
