/*
 * Reads a service 7, command 15 packet in a fixed order: a size-prefixed list of Record2 items,
 * then a timestamp as a long, then a status byte.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

@PacketCommand(service = 7, command = "15")
public class ChannelListResponse extends BasePacket {
    private byte status;
    private long timestamp;
    private List<Record2> items;

    @Override
    public PacketReader readFrom(PacketReader in) throws Exception {
        int len = ListReader.readSize(in);
        List<Record2> list = new ArrayList<>(len);
        this.items = list;
        // the helper fills the list and returns the next index
        for (int i = 0; i < len; i = com.google.firebase.components.e_2.c(in, (List) list, i, 1)) {
        }
        // These two fields follow the list in the stream, so they can only be read after every
        // item.
        this.timestamp = in.readLong();
        this.status = in.readByte();
        return null;
    }

    public List<Record2> getItems() {
        return this.items;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public byte getStatus() {
        return this.status;
    }
}
