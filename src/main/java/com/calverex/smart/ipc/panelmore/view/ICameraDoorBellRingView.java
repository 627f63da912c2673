package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The doorbell's ring matching page: its rows, the prompt to match a ring, and leaving the page. */
public interface ICameraDoorBellRingView {
    void updateSettingList(List<IDisplayableItem> items);

    void showNoMatchRingView();

    void exit();
}
