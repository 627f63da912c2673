/*
 * Command with version 6 and type code 25 that serializes one text value into a Packet, keyed 0 in
 * a string map.
 */
package com.qiyukf;

import android.util.SparseArray;

public class TextPayloadSerializer extends BaseCommand {
    private String text;
    public TextPayloadSerializer(String text) {
        this.text = text;
    }
    @Override
    public byte getVersion() {
        return 6;
    }

    @Override
    public byte getTypeCode() {
        return 25;
    }

    @Override
    public Packet toPayload() {
        Packet e = new Packet();
        SparseArray<byte[]> bytesMap = new SparseArray<>(1);
        SparseArray<String> strMap = new SparseArray<>();
        // Null text leaves the map empty, so the loop writes no entry.
        if (text != null) {
            strMap.put(0, text);
        }
        com.google.firebase.components.e_2.o(strMap, e);
        for (int i = 0; i < strMap.size(); ++i) {
            int keyAt = strMap.keyAt(i);
            String value = strMap.valueAt(i);
            int code = com.google.firebase.components.e_2.b(keyAt, e, bytesMap, keyAt);
            // A non-negative code makes the entry go out as the bytes held in bytesMap under its
            // key; otherwise the plain string is written.
            if (code >= 0) {
                e.putBytes(bytesMap.get(keyAt));
            } else {
                e.putString(value);
            }
        }
        return e;
    }
}
