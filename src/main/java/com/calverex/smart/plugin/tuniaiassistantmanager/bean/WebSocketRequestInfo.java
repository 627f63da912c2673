package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** A fresh request id for the next message. */
@Keep
public class WebSocketRequestInfo {
    public String requestId;
}
