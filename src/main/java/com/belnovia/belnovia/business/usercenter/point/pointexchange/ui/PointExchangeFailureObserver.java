package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Types 0 and 1 hide loading and toast the server message. Any other type only hides loading, with
 * no message shown.
 */
public final class PointExchangeFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final PointExchangeActivity activity;

    public PointExchangeFailureObserver(PointExchangeActivity pointExchangeActivity, int i) {
        this.type = i;
        this.activity = pointExchangeActivity;
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.type) {
            case 0:
                PointExchangeActivity pointExchangeActivity = this.activity;
                int i2 = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity.hideCommonLoading();
                pointExchangeActivity.showToast(str);
                return;
            case 1:
                PointExchangeActivity pointExchangeActivity2 = this.activity;
                int i3 = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity2.hideCommonLoading();
                pointExchangeActivity2.showToast(str);
                return;
            default:
                PointExchangeActivity pointExchangeActivity3 = this.activity;
                int i4 = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity3.hideCommonLoading();
                return;
        }
    }
}
