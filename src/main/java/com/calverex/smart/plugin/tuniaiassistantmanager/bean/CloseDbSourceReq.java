package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** Asks to clear a home's stored history; an empty homeId means the current home. */
@Keep
public class CloseDbSourceReq {
    public String homeId;
}
