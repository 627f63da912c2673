/*
 * Decodes the reply for service 0x0c, commands 5 and 6, into a list of Record2 sessions followed
 * by a long timestamp.
 */
package com.qiyukf;

import com.google.firebase.components.e_2;

import java.util.ArrayList;
import java.util.List;

@ResponseMapping(service = 0x0c, command = {"5", "6"})
public class RecentSessionsResponse extends BasePacket {

    private List<Record2> sessions;
    private long timestamp;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        int size = ListReader.readSize(reader);
        sessions = new ArrayList<>(size);
        int i = 0;
        while (i < size) {
            // The index advances only through e_2.c's return value. The timestamp is read after
            // all size entries.
            i = e_2.c(reader, sessions, i, 1);
        }
        timestamp = reader.readLong();
        // Returns null rather than the reader.
        return null;
    }

    public List<Record2> getSessions() {
        return sessions;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
