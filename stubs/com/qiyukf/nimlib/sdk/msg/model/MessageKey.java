// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): names one message: its session,
//   sender, time and server and client ids.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageKey {
    private final SessionTypeEnum sessionType;
    private final String toAccount;
    private final String fromAccount;
    private final long time;
    private final long serverId;
    private final String uuid;

    public MessageKey(SessionTypeEnum sessionType, String toAccount, String fromAccount, long time, long serverId,
                      String uuid) {
        this.sessionType = sessionType;
        this.toAccount = toAccount;
        this.fromAccount = fromAccount;
        this.time = time;
        this.serverId = serverId;
        this.uuid = uuid;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getToAccount() {
        return toAccount;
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
}
