/*
 * Decodes a service 8, command "24" packet by reading a count and then that many Record2 entries
 * in order from the same reader; decode returns null, not the reader.
 */
package com.qiyukf;

import java.util.ArrayList;

@PacketInfo(service = 8, command = "24")
public class ItemListPacket extends BasePacket {

    public ArrayList<Record2> items;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        int size = ListReader.readSize(in);
        items = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            Record2 record = new Record2();
            record.read(in);
            items.add(record);
        }
        return null;
    }

    public ArrayList<Record2> getItems() {
        return items;
    }
}
