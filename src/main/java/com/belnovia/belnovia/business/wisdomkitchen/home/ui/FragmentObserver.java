/*
 * LiveData observer for DeviceFenLeiFragment where index picks the payload type. Index 0 takes a
 * RoomListBean and rebuilds the room list and adapter. Any other index takes a
 * DeviceWorkReportSwitchBean and shows or hides the report button.
 */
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
                RoomListBean bean = (RoomListBean) t;
                fragment.hideLoading();
                // Rooms are cleared first, so a null or empty room list leaves the adapter with
                // whatever buildRoomList makes from no rooms, and the selection is left untouched.
                fragment.rooms.clear();
                if (bean.getRoomList() != null && bean.getRoomList().size() > 0) {
                    fragment.rooms.addAll(bean.getRoomList());
                    fragment.adapter.setDatas(fragment.buildRoomList());
                    // The selection resets to 0 only when it exceeds the room count: with 3 rooms,
                    // selectedIndex 3 is kept and 4 becomes 0. The device list is refreshed either
                    // way.
                    if (fragment.selectedIndex > fragment.rooms.size()) {
                        fragment.selectedIndex = 0;
                        fragment.refreshDeviceList();
                    } else {
                        fragment.refreshDeviceList();
                    }
                } else {
                    fragment.adapter.setDatas(fragment.buildRoomList());
                }
                break;
            default:
                DeviceWorkReportSwitchBean reportSwitchBean = (DeviceWorkReportSwitchBean) t;
                // A null bean or any isOpen value other than 1 hides the button.
                if (reportSwitchBean != null && reportSwitchBean.getIsOpen() == 1) {
                    fragment.reportButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.reportButton.setVisibility(View.GONE);
                }
        }
    }

    public FragmentObserver(DeviceFenLeiFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
