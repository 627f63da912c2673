// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an IM message: its direction, kind,
//   attachment and local extension.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public interface IMMessage {
    MsgDirectionEnum getDirect();

    MsgTypeEnum getMsgType();

    Object getAttachment();

    Map<String, Object> getLocalExtension();

    void setStatus(MsgStatusEnum status);
}
