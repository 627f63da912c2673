/*
 * A request packet of type 20 and priority 7 that carries one optional string under field key 1.
 * encode puts the fields into a SparseArray and writes them to a PayloadWriter, one at a time in
 * key order.
 */
package com.qiyukf;

import android.util.SparseArray;

public class KeyValuePacket extends BaseRequest {

    public String value;

    public KeyValuePacket(String value) {
        this.value = value;
    }

    @Override
    public byte getType() {
        return 20;
    }

    @Override
    public byte getPriority() {
        return 7;
    }

    @Override
    public PayloadWriter encode() {
        SparseArray<Object> fieldMap = new SparseArray<>();
        SparseArray<byte[]> cache = new SparseArray<>(1);

        String value = this.value;
        // A null value leaves the map empty, so the loop writes no field.
        if (value != null) {
            fieldMap.put(1, value);
        }

        PayloadWriter writer = new PayloadWriter();
        com.google.firebase.components.e_2.o(fieldMap, writer);
        for (int i = 0; i < fieldMap.size(); i++) {
            int key = fieldMap.keyAt(i);
            // A non-negative result writes the bytes that the cache holds for that key; otherwise
            // the field's string is written directly.
            if (com.google.firebase.components.e_2.b(key, writer, cache, key) >= 0) {
                byte[] bytes = cache.get(key);
                writer.putBytes(bytes);
            } else {
                writer.putString((String) fieldMap.valueAt(i));
            }
        }

        return writer;
    }
}
