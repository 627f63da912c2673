package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** A page of history, merged per request, as one JSON string. */
@Keep
public class HistoryRes {
    public String data;
}
