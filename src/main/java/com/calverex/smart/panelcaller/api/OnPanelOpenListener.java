package com.calverex.smart.panelcaller.api;

/** Hears that the panel of a device (groupId -1) or of a group is being opened. */
public interface OnPanelOpenListener {
    void onPanelOpen(String devId, long groupId);
}
