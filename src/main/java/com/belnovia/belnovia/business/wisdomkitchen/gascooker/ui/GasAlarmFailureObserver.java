package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Type 0 also ends the pull-to-refresh; both types hide loading and show the server's message as a
 * toast.
 */
public final class GasAlarmFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final GasAlarmActivity activity;
    public final int type;

    public GasAlarmFailureObserver(GasAlarmActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String toastMsg) {
        switch (this.type) {
            case 0:
                GasAlarmActivity gasAlarmActivity = this.activity;
                gasAlarmActivity.refreshLayout.finishRefresh();
                gasAlarmActivity.hideCommonLoading();
                gasAlarmActivity.showToast(toastMsg);
                return;
            default:
                GasAlarmActivity baseActivity = this.activity;
                baseActivity.hideCommonLoading();
                baseActivity.showToast(toastMsg);
                return;
        }
    }
}
