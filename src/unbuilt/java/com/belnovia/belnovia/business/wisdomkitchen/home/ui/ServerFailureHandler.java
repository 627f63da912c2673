package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Selector 0 expects a DeviceListFragment$3 as owner, and any other value a
 * SmartDeviceHomeActivity$4. Both reach the outer object through this$0 to hide loading and show
 * the message.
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
                DeviceListFragment$3 listener = (DeviceListFragment$3) this.owner;
                listener.this$0.hideLoading();
                listener.this$0.showToast(errorMsg);
                return;
            default:
                SmartDeviceHomeActivity$4 listener2 = (SmartDeviceHomeActivity$4) this.owner;
                listener2.this$0.hideCommonLoading();
                listener2.this$0.showToast(errorMsg);
        }
    }
}
