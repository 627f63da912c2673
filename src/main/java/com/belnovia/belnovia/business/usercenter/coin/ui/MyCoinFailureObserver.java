/*
 * Failure callback for the coin screen: both types hide loading and show the server msg, and any
 * type other than 0 also ends the list's loading state.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class MyCoinFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final MyCoinActivity activity;

    public MyCoinFailureObserver(MyCoinActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        switch (this.type) {
            case 0:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                return;
            default:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                // finishLoading gets true only when the failed request was for page 1.
                this.activity.finishLoading(this.activity.pageIndex == 1);
                return;
        }
    }
}
