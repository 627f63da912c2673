/*
 * Connects DeviceFenLeiFragment to two callbacks, and index picks the behavior. Server failures
 * show the message as a toast, and also hide the loading indicator unless index is 0. Room item
 * clicks store the position as the selection, then refresh both the device list and its child list
 * fragment.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class FragmentCallback implements BaseViewModel.IServerFailureObserver, DeviceFenleiAdapter.OnItemClickListener {

    public final int index;
    public final DeviceFenLeiFragment fragment;

    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        switch (index) {
            case 0:
                fragment.showToast(msg);
                break;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
        }
    }

    @Override
    public void onItemClick(int position) {
        fragment.selectedIndex = position;
        fragment.refreshDeviceList();
        fragment.deviceListFragment.refreshData();
    }

    public FragmentCallback(DeviceFenLeiFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
