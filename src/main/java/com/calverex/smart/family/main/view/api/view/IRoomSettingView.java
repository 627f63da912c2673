package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.DeviceInRoomBean;

import java.util.List;

/** The room settings page: the room's devices, the home's others, and the outcome of saving or renaming. */
public interface IRoomSettingView {
    void updateData(List<DeviceInRoomBean> inlist, List<DeviceInRoomBean> outlist);

    void saveSuc();

    void saveError(String code, String error);

    void updateRoomSuc(String name);
}
