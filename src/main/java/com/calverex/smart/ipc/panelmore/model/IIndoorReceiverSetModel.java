package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The indoor receiver's settings: its rows, and what a tapped or switched row does. */
public interface IIndoorReceiverSetModel {
    List<IDisplayableItem> getListShowData();

    void onOperateClick(String id);

    void onOperateSwitch(String id, boolean isChecked);

    /** Asks the doorbell to pair with the receiver (ipc_dingdong_pair). */
    void sendDingDongPair();
}
