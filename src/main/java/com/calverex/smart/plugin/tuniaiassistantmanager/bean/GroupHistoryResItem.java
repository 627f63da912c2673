package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** One history row as the container reads it. */
@Keep
public class GroupHistoryResItem {
    public Long primaryId;
    public String code;
    public String message;
    public String requestId;
    public Integer source;
    public String data;
    public Long createTime;
    public Long updateTime;
    public String type;
    public String channel;
    public String options;
    public String session;
}
