package com.calverex.smart.control.view;

import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.device.list.api.bean.RoomUIBean;

import java.util.List;

/** The device choice page: the home's rooms as tabs and the devices to choose from. */
public interface IPanelDevicesChooseView {
    void updateData(List<RoomUIBean> rooms, List<PanelDeviceBean> panelDeviceBeans);

    void getDataFail(String message);
}
