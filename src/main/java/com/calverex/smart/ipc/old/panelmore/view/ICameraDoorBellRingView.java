package com.calverex.smart.ipc.old.panelmore.view;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The older doorbell ring page: the matched ring's settings, or the prompt to match one. */
public interface ICameraDoorBellRingView {
    void updateSettingList(List<IDisplayableItem> items);

    void showMatchRingView();

    void showNoMatchRingView();
}
