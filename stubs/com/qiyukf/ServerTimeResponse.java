// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM server's time.
package com.qiyukf;

public class ServerTimeResponse extends BasePacket {
    private long serverTime;

    @Override
    public PacketReader readFrom(PacketReader in) {
        serverTime = in.readLong();
        return null;
    }

    public long getServerTime() {
        return serverTime;
    }
}
