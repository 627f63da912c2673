package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * caseIndex selects the reaction. str is the server message, which some branches show as a toast.
 */
public final class SmartDeviceHomeFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int caseIndex;
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeFailureObserver(SmartDeviceHomeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.caseIndex) {
            case 0:
                // A failed weather request clears the text rather than keeping stale weather.
                this.activity.weatherInfoView.setText("");
                return;
            case 1:
                SmartDeviceHomeActivity smartDeviceHomeActivity = this.activity;
                smartDeviceHomeActivity.hideCommonLoading();
                smartDeviceHomeActivity.showToast(str);
                return;
            case 2:
                SmartDeviceHomeActivity smartDeviceHomeActivity2 = this.activity;
                smartDeviceHomeActivity2.hideCommonLoading();
                // Reloads the home list instead of showing the error message.
                smartDeviceHomeActivity2.refreshHomeList();
                return;
            case 3:
                SmartDeviceHomeActivity smartDeviceHomeActivity3 = this.activity;
                // Unlike the other toast branches, this one does not hide the loading indicator.
                smartDeviceHomeActivity3.showToast(str);
                return;
            default:
                SmartDeviceHomeActivity smartDeviceHomeActivity4 = this.activity;
                smartDeviceHomeActivity4.hideCommonLoading();
                smartDeviceHomeActivity4.showToast(str);
                return;
        }
    }
}
