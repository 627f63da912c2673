// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the id of the session a message was
//   forwarded to.
package com.qiyukf;

public class SessionIdResponse extends BasePacket {
    private String sessionId;

    @Override
    public PacketReader readFrom(PacketReader in) {
        sessionId = in.readString();
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }
}
