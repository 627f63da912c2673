package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** The result of a send: the request id, the stored row's primary id and the send code (200, or -2001 when the message could not be sent). */
@Keep
public class SendRes {
    public String requestId;
    public Long primaryId;
    public String code;
}
