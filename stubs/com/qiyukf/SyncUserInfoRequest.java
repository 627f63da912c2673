// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): sends the account's settings (field 1:
//   whether logs are wanted) to the IM server.
package com.qiyukf;

public class SyncUserInfoRequest extends BaseRequest {
    private final Record2 record;

    public SyncUserInfoRequest(Record2 record) {
        this.record = record;
    }

    public Record2 getRecord() {
        return record;
    }
}
