/*
 * Builds a request packet with command type 0x04 and priority 6 that carries a string key, a reset
 * flag and a value. buildPacket writes the key first, passes the table to e_2.o, then writes entry
 * 1 ("1" or "0" for the flag) and entry 2 (the value) in key order.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.google.firebase.components.e_2;

public class KeyValueRequest extends BaseRequest {

    private String key;
    private boolean reset;
    private String value;

    public KeyValueRequest(String key, boolean reset, String value) {
        this.key = key;
        this.reset = reset;
        // A null value becomes an empty string, so entry 2 is always written.
        this.value = value == null ? "" : value;
    }

    @Override
    public PayloadWriter buildPacket() {
        PayloadWriter writer = new PayloadWriter();
        writer.putString(key);

        SparseArray<String> table = new SparseArray<>();
        SparseArray<byte[]> binaryTable = new SparseArray<>(1);
        table.put(1, reset ? "1" : "0");
        if (value != null) {
            table.put(2, value);
        }
        e_2.o(table, writer);

        for (int i = 0; i < table.size(); i++) {
            // This local shadows the field: it is the table index, not the request key.
            int key = table.keyAt(i);
            // When e_2.b returns a non-negative result, the bytes stored in binaryTable under this
            // index are written in place of the string.
            int binaryInd = e_2.b(key, writer, binaryTable, key);
            if (binaryInd >= 0) {
                writer.putBytes(binaryTable.get(key));
            } else {
                writer.putString(table.valueAt(i));
            }
        }

        return writer;
    }

    @Override
    public byte getCommandType() {
        return 0x04;
    }

    @Override
    public byte getPriority() {
        return 6;
    }
}
