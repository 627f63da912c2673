package com.calverex.device.base.info.view;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

/** The room chooser page: shows the current home's rooms. */
public interface IConfigRoomDevView {
    void updateRoomList(List<RoomBean> roomList);
}
