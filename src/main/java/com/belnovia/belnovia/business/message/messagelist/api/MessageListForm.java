/*
 * Holds the parameters of a message list request; fastjson writes messageType and pageSize under
 * the names message_type and page_size, while page keeps its field name. The accessors only copy
 * values, so an unset form has a null type and zero page and page size.
 */
package com.belnovia.belnovia.business.message.messagelist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 消息中心-消息列表-请求表单
 */
public class MessageListForm implements INoProguard {

    @JSONField(name = "message_type")
    private String messageType;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;

    public String getMessageType() {
        return messageType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
