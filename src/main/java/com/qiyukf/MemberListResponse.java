/*
 * Reads a service 7, command 19 packet: one Record2 header unpacked first, then a size-prefixed
 * list of Record2 items unpacked one by one in stream order.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.Objects;

@PacketCommand(service = 7, command = "19")
public class MemberListResponse extends BasePacket {
    private ArrayList<Record2> items;
    private Record2 header;

    @Override
    public PacketReader readFrom(PacketReader in) throws Exception {
        Record2 parsedHeader = new Record2();
        // A null reader fails here with a NullPointerException before any unpacking starts.
        Objects.requireNonNull(in);
        parsedHeader.unpack(in);
        this.header = parsedHeader;
        int len = ListReader.readSize(in);
        ArrayList<Record2> list = new ArrayList<>(len);
        this.items = list;
        for (int i = 0; i < len; i++) {
            Record2 item = new Record2();
            item.unpack(in);
            list.add(item);
        }
        return null;
    }

    public ArrayList<Record2> getItems() {
        return this.items;
    }

    public Record2 getHeaderRecord() {
        return this.header;
    }
}
