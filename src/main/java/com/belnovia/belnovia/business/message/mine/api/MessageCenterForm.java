package com.belnovia.belnovia.business.message.mine.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * 消息中心未读汇总请求参数：要查询的消息类型
 */
public class MessageCenterForm implements INoProguard {

    @JSONField(name = "message_type")
    private List<String> messageType;

    public List<String> getMessageType() {
        return messageType;
    }

    public void setMessageType(List<String> messageType) {
        this.messageType = messageType;
    }
}
