package com.calverex.smart.panelcaller.event.type;

import androidx.annotation.Keep;

/** Opening the panel of devId (or of the group) was given up; the loading page closes. */
@Keep
public class PanelLoadCancelEventModel {
    private final String devId;

    public PanelLoadCancelEventModel(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
