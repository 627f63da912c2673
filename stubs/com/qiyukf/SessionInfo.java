// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a session's details as the protocol
//   sends them.
package com.qiyukf;

public class SessionInfo {
    private final Record2 record;

    public SessionInfo(Record2 record) {
        this.record = record;
    }

    public Record2 getRecord() {
        return record;
    }
}
