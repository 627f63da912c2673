package com.belnovia.belnovia.business.message.messagelist.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 某一类型的消息列表（一页）
 */
public class MessageListBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "message_id")
        private String messageId;
        @JSONField(name = "message_title")
        private String messageTitle;
        @JSONField(name = "message_comment")
        private String messageComment;
        @JSONField(name = "message_time")
        private String messageTime;
        /**
         * 0 unread, 1 read.
         */
        @JSONField(name = "message_status")
        private int messageStatus;
        @JSONField(name = "message_url")
        private String messageUrl;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageComment() {
            return messageComment;
        }

        public void setMessageComment(String messageComment) {
            this.messageComment = messageComment;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }
    }
}
