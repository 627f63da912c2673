/*
 * Reacts to server failures for the home device list fragment, with the reaction picked by the
 * type code given at construction. Cases 0 and 5 and any other value hide loading and toast the
 * server message; 2 toasts without hiding loading; 1 queries home devices again; 3 hides loading
 * and routes to the add smart home page; 4 empties both gas device lists and goes on to the group
 * device query.
 */
package com.belnovia.belnovia.business.home.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class HomeDeviceListFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final int type;
    public final HomeDeviceListFragment fragment;

    public HomeDeviceListFailureObserver(HomeDeviceListFragment homeDeviceListFragment, int type) {
        this.type = type;
        this.fragment = homeDeviceListFragment;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.type) {
            case 0:
                HomeDeviceListFragment homeDeviceListFragment = this.fragment;
                homeDeviceListFragment.hideLoading();
                homeDeviceListFragment.showToast(msg);
                return;
            case 1:
                HomeDeviceListFragment homeDeviceListFragment2 = this.fragment;
                // The error and message are ignored here, and the home device query runs
                // regardless of the failure.
                homeDeviceListFragment2.queryHomeDevices();
                return;
            case 2:
                HomeDeviceListFragment homeDeviceListFragment3 = this.fragment;
                homeDeviceListFragment3.showToast(msg);
                return;
            case 3:
                HomeDeviceListFragment homeDeviceListFragment4 = this.fragment;
                homeDeviceListFragment4.hideLoading();
                ARouter.getInstance().build("/view/addSmartHome").navigation();
                return;
            case 4:
                HomeDeviceListFragment homeDeviceListFragment5 = this.fragment;
                // Clearing both lists first keeps meters and alarms from an earlier load out of
                // the next merge, and the group query then runs just as the success path in
                // HomeDeviceListObserver case 2 does.
                homeDeviceListFragment5.deviceCache.clear();
                homeDeviceListFragment5.extraDeviceList.clear();
                homeDeviceListFragment5.queryGroupDevices();
                return;
            case 5:
                HomeDeviceListFragment homeDeviceListFragment6 = this.fragment;
                homeDeviceListFragment6.hideLoading();
                homeDeviceListFragment6.showToast(msg);
                return;
            default:
                HomeDeviceListFragment homeDeviceListFragment7 = this.fragment;
                homeDeviceListFragment7.hideLoading();
                homeDeviceListFragment7.showToast(msg);
                return;
        }
    }
}
