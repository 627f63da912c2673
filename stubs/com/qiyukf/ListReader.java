// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): reads the counts and records of a
//   packet body.
package com.qiyukf;

public final class ListReader {
    private ListReader() {
    }

    public static int readSize(PacketReader in) {
        return in.readInt();
    }

    public static Record2 readRecord(PacketReader in) {
        Record2 record = new Record2();
        record.read(in);
        return record;
    }

    public static Record2 read(PacketReader in) {
        return readRecord(in);
    }
}
