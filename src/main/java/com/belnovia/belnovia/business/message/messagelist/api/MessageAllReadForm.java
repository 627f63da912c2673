package com.belnovia.belnovia.business.message.messagelist.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 把一种消息全部标记已读的请求参数
 */
public class MessageAllReadForm implements INoProguard {

    @JSONField(name = "message_type")
    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
