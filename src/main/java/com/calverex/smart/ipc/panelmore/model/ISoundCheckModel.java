package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The sound detection page's model: its rows and the operation of a row. */
public interface ISoundCheckModel {
    List<IDisplayableItem> getListShowData();

    void onOperate(String dataId, ICameraFunc.OPERATE_TYPE type, boolean isOpen);

    void onDestroy();
}
