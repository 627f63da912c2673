/*
 * Carries a session type, a session id and a timestamp as a request for service 7, command 16.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionQueryRequest extends BaseRequest {

    private final SessionTypeEnum sessionType;
    private final String sessionId;
    private final long timestamp;

    public SessionQueryRequest(SessionTypeEnum sessionType, String sessionId, long timestamp) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public PayloadWriter encode() {
        PayloadWriter writer = new PayloadWriter();
        // The write order is the wire layout: one byte for the type value, then the id string,
        // then the 8-byte timestamp. A type value above 255 loses its high bits in the byte cast.
        writer.writeByte((byte) sessionType.getValue());
        writer.writeString(sessionId);
        writer.writeLong(timestamp);
        return writer;
    }

    @Override
    public byte getCommand() {
        return 16;
    }

    @Override
    public byte getService() {
        return 7;
    }
}
