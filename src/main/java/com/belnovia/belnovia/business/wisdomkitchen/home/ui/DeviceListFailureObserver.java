/*
 * Failure callback for DeviceListFragment's server requests; the selector fixed at construction
 * decides whether a failure ends in a toast, carries the device-list load on as if empty data had
 * come back, or routes to the add-smart-home page. The throwable and errorCode are ignored, and
 * only errorMsg reaches the user.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class DeviceListFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int selector;
    public final DeviceListFragment fragment;

    public DeviceListFailureObserver(DeviceListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
        switch (selector) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(errorMsg);
                return;
            // Same next step as DeviceListObserver case 1, but tempList keeps its previous
            // contents.
            case 1:
                fragment.refreshDevices();
                return;
            // Matches DeviceListObserver case 2 with an empty response: both gas lists are emptied
            // so earlier meters and alarms are not merged again, then fetchDeviceGroups continues
            // the chain.
            case 2:
                fragment.cachedList.clear();
                fragment.pendingList.clear();
                fragment.fetchDeviceGroups();
                return;
            case 3:
                fragment.hideLoading();
                // Also stops the pull-to-refresh indicator, which DeviceListObserver case 0 stops
                // on success.
                fragment.refreshLayout.finishRefresh();
                fragment.showToast(errorMsg);
                return;
            case 4:
                fragment.hideLoading();
                ARouter.getInstance().build("/view/addSmartHome").navigation();
                return;
            // Selector 5, which DeviceListObserver passes along with updateEquipmentName, lands
            // here.
            default:
                fragment.hideLoading();
                fragment.showToast(errorMsg);
        }
    }
}
