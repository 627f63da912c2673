package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** A partial update of a stored row: null fields keep their stored value; source is "1" or "2". */
@Keep
public class UpdateInfo {
    public Long primaryId;
    public String data;
    public String code;
    public String message;
    public String source;
    public String type;
    public String channel;
    public String options;
    public String session;
}
