package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.wisdomkitchen.home.model.DeviceWorkReportSwitchBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;

public final class FragmentObserver implements Observer {

    public final int index;
    public final DeviceFenLeiFragment fragment;

    @Override
    public void onChanged(Object t) {
        switch (index) {
            case 0:
                DeviceFenLeiFragment fragment = this.fragment;
                RoomListBean it = (RoomListBean) t;
                final DeviceFenLeiFragment fragme = fragment;
                final RoomListBean bean = it;
                fragme.hideLoading();
                fragme.rooms.clear();
                if (bean.getRoomList() != null && bean.getRoomList().size() > 0) {
                    fragme.rooms.addAll(bean.getRoomList());
                    fragme.adapter.setDatas(fragme.buildRoomList());
                    if (fragme.selectedIndex > fragme.rooms.size()) {
                        fragme.selectedIndex = 0;
                        fragme.refreshDeviceList();
                    } else {
                        fragme.refreshDeviceList();
                    }
                } else {
                    fragme.adapter.setDatas(fragme.buildRoomList());
                }
                break;
            default:
                DeviceFenLeiFragment fragment1 = this.fragment;
                DeviceWorkReportSwitchBean it1 = (DeviceWorkReportSwitchBean) t;
                final DeviceFenLeiFragment fragme1 = fragment1;
                final DeviceWorkReportSwitchBean reportSwitchBean = it1;
                if (reportSwitchBean != null && reportSwitchBean.getIsOpen() == 1) {
                    fragme1.reportButton.setVisibility(View.VISIBLE);
                } else {
                    fragme1.reportButton.setVisibility(View.GONE);
                }
        }
    }

    public FragmentObserver(DeviceFenLeiFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
