/*
 * Models the message-center response as a list of per-type entries, each with a count, a comment
 * and a time. fastjson fills the camelCase fields from snake_case JSON keys through @JSONField.
 */
package com.belnovia.belnovia.business.message.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 消息中心 bean
 */
public class MessageCenterBean implements INoProguard {

    /**
     * Stays null if the response has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry per message type, carrying that type's message count and its latest comment and
     * time as strings.
     */
    public static class ListBean implements INoProguard{

        @JSONField(name = "message_type")
        private String messageType;
        /**
         * A primitive int, so a missing message_total key leaves 0 rather than null.
         */
        @JSONField(name = "message_total")
        private int messageTotal;
        @JSONField(name = "message_comment")
        private String messageComment;
        @JSONField(name = "message_time")
        private String messageTime;

        /**
         * Prints only the type and the total, and leaves out the comment and the time.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "messageType='" + messageType + '\'' +
                    ", messageTotal=" + messageTotal +
                    '}';
        }

        public int getMessageTotal() {
            return messageTotal;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageTotal(int messageTotal) {
            this.messageTotal = messageTotal;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageComment() {
            return messageComment;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageComment(String messageComment) {
            this.messageComment = messageComment;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }
    }
}
