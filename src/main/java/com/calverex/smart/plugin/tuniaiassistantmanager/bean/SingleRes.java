package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** One stored row. */
@Keep
public class SingleRes {
    public Long primaryId;
    public String requestId;
    public Integer source;
    public String data;
    public Integer code;
    public String type;
    public Long createTime;
}
