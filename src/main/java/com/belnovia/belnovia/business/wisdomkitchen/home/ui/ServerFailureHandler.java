/*
 * Failure callback that clears the owner's loading indicator and toasts errorMsg, ignoring
 * throwable and errorCode.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Selector 0 expects a DeviceListFragment as owner, and any other value a
 * SmartDeviceHomeActivity. Both hide loading and show the message.
 */
public final class ServerFailureHandler implements BaseViewModel.IServerFailureObserver {
    public final int selector;
    public final Object owner;

    public ServerFailureHandler(Object owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
        switch (selector) {
            case 0:
                // With selector 0 and an owner of any other type, this cast throws
                // ClassCastException.
                DeviceListFragment fragment = (DeviceListFragment) this.owner;
                fragment.hideLoading();
                fragment.showToast(errorMsg);
                return;
            default:
                SmartDeviceHomeActivity activity = (SmartDeviceHomeActivity) this.owner;
                // The activity clears its loading state through hideCommonLoading, not the
                // fragment's hideLoading.
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
        }
    }
}
