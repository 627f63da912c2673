package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * The device list's work report button opens the devices' work report page.
 */
class HomeDeviceListFragment$3 implements View.OnClickListener {
    public final HomeDeviceListFragment fragment;

    HomeDeviceListFragment$3(HomeDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WebActivityJumpProxy.startWebActivity(fragment.getActivity(), H5Path.iotReportUrl);
    }
}
