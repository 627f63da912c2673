package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** Deletes a stored row together with the rest of its request. */
@Keep
public class DeleteReq {
    public Long primaryId;
}
