package com.belnovia.belnovia.business.message.messagelist.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 标记一条消息已读的请求参数
 */
public class MessageReadForm implements INoProguard {

    @JSONField(name = "message_id")
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
