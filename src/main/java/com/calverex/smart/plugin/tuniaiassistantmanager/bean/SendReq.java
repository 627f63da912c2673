package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** A message to send to the assistant: its type and text block, options as a JSON object string, the session and channel; a missing requestId gets a new one. */
@Keep
public class SendReq {
    public String requestId;
    public String type;
    public String block;
    public String options;
    public String session;
    public String channel;
}
