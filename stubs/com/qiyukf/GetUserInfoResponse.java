// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer to a profile request, with
//   the time tag of the profiles.
package com.qiyukf;

public class GetUserInfoResponse extends Response {
    private long timeTag;

    @Override
    public PacketReader readFrom(PacketReader in) {
        timeTag = in.readLong();
        return null;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
