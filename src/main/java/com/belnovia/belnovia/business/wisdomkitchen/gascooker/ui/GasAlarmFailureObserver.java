/*
 * Reports a failed server request to GasAlarmActivity. Both branches hide the loading indicator
 * and toast the server's message, and type 0 first also ends the pull-to-refresh on the activity's
 * refreshLayout, as the type-0 GasAlarmObserver does on success.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class GasAlarmFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final GasAlarmActivity activity;
    public final int type;

    public GasAlarmFailureObserver(GasAlarmActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String toastMsg) {
        switch (this.type) {
            case 0:
                activity.refreshLayout.finishRefresh();
                activity.hideCommonLoading();
                activity.showToast(toastMsg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(toastMsg);
                return;
        }
    }
}
