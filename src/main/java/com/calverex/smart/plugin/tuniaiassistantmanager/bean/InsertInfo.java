package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** One history row to store as the container gives it. */
@Keep
public class InsertInfo {
    public String code;
    public String message;
    public String requestId;
    public Integer source;
    public String data;
    public String type;
    public String channel;
    public String options;
    public String session;
}
