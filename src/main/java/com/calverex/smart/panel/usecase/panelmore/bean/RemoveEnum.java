package com.calverex.smart.panel.usecase.panelmore.bean;

/** What the remove row of the "more" page does: leave a share, remove the device, or dismiss the group. */
public enum RemoveEnum {
    REMOVE_SHARE,
    REMOVE_DEVICE,
    REMOVE_GROUP
}
