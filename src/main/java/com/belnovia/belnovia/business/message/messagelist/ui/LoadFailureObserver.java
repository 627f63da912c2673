/*
 * Reacts to a failed load: when the loading overlay was shown it is hidden, otherwise the
 * activity's adapter gets u(); activity must be set before any failure arrives.
 */
package com.belnovia.belnovia.business.message.messagelist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class LoadFailureObserver implements BaseViewModel.IServerFailureObserver {

    public MessageListActivity activity;
    public boolean showLoading;

    @Override
    public void onFailure2(Throwable e, int errCode, String errMsg) {
        if (showLoading) {
            activity.hideCommonLoading();
        } else {
            activity.adapter.u();
        }
    }
}
