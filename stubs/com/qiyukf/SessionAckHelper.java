// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a session's read receipt moved on to a
//   later read time (never back).
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

public final class SessionAckHelper {
    private SessionAckHelper() {
    }

    public static SessionAckInfo handleAck(String sessionId, SessionTypeEnum type, long time, SessionAckInfo current) {
        return current != null && current.getTime() >= time ? current : new SessionAckInfo(sessionId, type, time);
    }
}
