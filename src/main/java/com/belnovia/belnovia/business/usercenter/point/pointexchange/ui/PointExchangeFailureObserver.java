/*
 * Handles server failures for the point exchange activity's requests. Types 0 and 1 hide the
 * loading indicator and toast the server message, while any other type only hides the indicator
 * and shows nothing.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class PointExchangeFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final PointExchangeActivity activity;

    public PointExchangeFailureObserver(PointExchangeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        switch (this.type) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 1:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                return;
        }
    }
}
