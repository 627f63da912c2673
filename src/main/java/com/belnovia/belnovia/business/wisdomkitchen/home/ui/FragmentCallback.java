package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class FragmentCallback implements BaseViewModel.IServerFailureObserver, DeviceFenleiAdapter.OnItemClickListener {

    public final int index;
    public final DeviceFenLeiFragment fragment;

    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        switch (index) {
            case 0:
                DeviceFenLeiFragment fragment = this.fragment;
                String msg3 = msg;
                final DeviceFenLeiFragment fragme = fragment;
                final String msg2 = msg3;
                fragme.showToast(msg2);
                break;
            default:
                DeviceFenLeiFragment fragment3 = this.fragment;
                String msg1 = msg;
                final DeviceFenLeiFragment fragme1 = fragment3;
                final String msg4 = msg1;
                fragme1.hideLoading();
                fragme1.showToast(msg4);
        }
    }

    @Override
    public void onItemClick(int position) {
        DeviceFenLeiFragment fragment = this.fragment;
        final DeviceFenLeiFragment fragme = fragment;
        fragme.selectedIndex = position;
        fragme.refreshDeviceList();
        fragme.deviceListFragment.refreshData();
    }

    public FragmentCallback(DeviceFenLeiFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
