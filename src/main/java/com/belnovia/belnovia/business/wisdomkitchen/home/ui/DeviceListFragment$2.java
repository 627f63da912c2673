package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh on the device grid: the whole load runs again; DeviceListObserver ends the
 * refresh when the kitchen devices arrive.
 */
class DeviceListFragment$2 implements OnRefreshListener {
    public final DeviceListFragment fragment;

    DeviceListFragment$2(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.loadDevices();
    }
}
