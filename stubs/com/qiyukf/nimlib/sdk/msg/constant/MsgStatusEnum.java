// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the sending state of an IM message.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
