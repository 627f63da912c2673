/*
 * Failure callback for the personal-information list page that hides the page's loading indicator
 * and shows the server message as a toast.
 */
package com.belnovia.belnovia.business.secret.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class ScanFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int mode;
    public final SecretUserInfoScanActivity activity;

    public ScanFailureObserver(SecretUserInfoScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        // Mode 0 is used for the address request and mode 1 for the user-info request; both, and
        // any other mode, behave the same.
        switch (mode) {
            case 0:
                BaseActivity activity = this.activity;
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            case 1:
            default:
                BaseActivity activity2 = this.activity;
                activity2.hideCommonLoading();
                activity2.showToast(message);
                break;
        }
    }
}
