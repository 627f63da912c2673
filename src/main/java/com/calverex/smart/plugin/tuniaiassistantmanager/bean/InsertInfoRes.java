package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** The primary id of a stored row. */
@Keep
public class InsertInfoRes {
    public Long primaryId;
}
