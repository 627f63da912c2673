// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a property record of the protocol:
//   numbered string fields, written as their count and then each key with its value.
package com.qiyukf;

import android.util.SparseArray;

public class Record2 {
    public final SparseArray<String> values = new SparseArray<>();

    public void put(int key, String value) {
        values.put(key, value);
    }

    public void put(int key, long value) {
        values.put(key, String.valueOf(value));
    }

    public String getString(int key) {
        return values.get(key);
    }

    public int getInteger(int key) {
        String value = values.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public long getLong(int key) {
        String value = values.get(key);
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }

    public void read(PacketReader in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int key = in.readInt();
            values.put(key, in.readString());
        }
    }

    public void unpack(PacketReader in) {
        read(in);
    }

    public void writeTo(Packet out) {
        out.writeInt(values.size());
        for (int i = 0; i < values.size(); i++) {
            out.writeInt(values.keyAt(i));
            out.writeString(values.valueAt(i));
        }
    }
}
