// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a message as the SDK keeps it: ids,
//   sender, time, session and the thread it replies in.
package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;

import java.util.Map;

public class SessionMessage implements IMMessage {
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private long time;
    private long serverId;
    private String uuid;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private Object attachment;
    private Map<String, Object> localExtension;
    private MsgThreadOption threadOption;

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public long getServerId() {
        return serverId;
    }

    public String getUuid() {
        return uuid;
    }

    public MsgThreadOption getThreadOption() {
        return threadOption;
    }

    /** A message is a thread's first message when it replies in no thread. */
    public boolean isThread() {
        return threadOption == null;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public Object getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setSession(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }
}
