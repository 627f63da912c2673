/*
 * Reacts to a failed server request on the smart device home screen, with caseIndex choosing what
 * to reset or report on the activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * caseIndex selects the reaction. msg is the server message, which some branches show as a toast.
 */
public final class SmartDeviceHomeFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int caseIndex;
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeFailureObserver(SmartDeviceHomeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        switch (this.caseIndex) {
            // Case 0 blanks the weather text, case 2 reloads the home list without a toast, case 3
            // shows the toast but does not hide the loading indicator, and the default behaves
            // like case 1.
            case 0:
                this.activity.weatherInfoView.setText("");
                return;
            case 1:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 2:
                activity.hideCommonLoading();
                activity.refreshHomeList();
                return;
            case 3:
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }
}
