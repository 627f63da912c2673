// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the user profiles the IM server sends.
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class UserInfoListResponse extends StatusResponse {
    private final List<Record2> records = new ArrayList<>();

    @Override
    public PacketReader readFrom(PacketReader in) {
        int size = ListReader.readSize(in);
        for (int i = 0; i < size; i++) {
            records.add(ListReader.readRecord(in));
        }
        return null;
    }

    public List<Record2> getRecords() {
        return records;
    }
}
