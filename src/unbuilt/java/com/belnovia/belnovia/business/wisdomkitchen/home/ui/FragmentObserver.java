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
                fragme.mRoomList.clear();
                if (bean.getRoomList() != null && bean.getRoomList().size() > 0) {
                    fragme.mRoomList.addAll(bean.getRoomList());
                    fragme.roomTitleAdapter.setDatas(fragme.getRoomTitleList());
                    if (fragme.selecetedIndex > fragme.mRoomList.size()) {
                        fragme.selecetedIndex = 0;
                        fragme.updateDeviceList();
                    } else {
                        fragme.updateDeviceList();
                    }
                } else {
                    fragme.roomTitleAdapter.setDatas(fragme.getRoomTitleList());
                }
                break;
            default:
                DeviceFenLeiFragment fragment1 = this.fragment;
                DeviceWorkReportSwitchBean it1 = (DeviceWorkReportSwitchBean) t;
                final DeviceFenLeiFragment fragme1 = fragment1;
                final DeviceWorkReportSwitchBean reportSwitchBean = it1;
                if (reportSwitchBean != null && reportSwitchBean.getIsOpen() == 1) {
                    fragme1.mWorkReportButton.setVisibility(View.VISIBLE);
                } else {
                    fragme1.mWorkReportButton.setVisibility(View.GONE);
                }
        }
    }

    public FragmentObserver(DeviceFenLeiFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
