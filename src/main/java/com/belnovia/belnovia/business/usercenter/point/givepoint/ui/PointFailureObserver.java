/*
 * Handles server failures for GiveOrientationPointActivity by showing the error message as a toast
 * and hiding the loading indicator. The kind given at construction only changes the order of those
 * two calls: kind 0 shows the toast first, and every other kind hides loading first.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class PointFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int kind;
    public final GiveOrientationPointActivity activity;

    public PointFailureObserver(GiveOrientationPointActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        switch (kind) {
            case 0:
                this.activity.showToast(msg);
                this.activity.hideCommonLoading();
                return;
            default:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
        }
    }
}
