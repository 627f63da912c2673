package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** A message from the assistant, as JSON of MyMessageData. */
@Keep
public class ReceiveBean {
    public String data;
}
