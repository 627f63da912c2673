package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** Asks for one stored row by its primary id. */
@Keep
public class SingleReq {
    public Long primaryId;
}
