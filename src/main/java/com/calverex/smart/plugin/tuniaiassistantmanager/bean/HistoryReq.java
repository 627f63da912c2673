package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** One page of history: size rows before primaryId (all when null), of one type (the default list when null), optionally of one request and one channel. */
@Keep
public class HistoryReq {
    public int size;
    public Long primaryId;
    public String requestId;
    public String type;
    public String channel;
}
