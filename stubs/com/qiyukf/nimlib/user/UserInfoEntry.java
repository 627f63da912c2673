// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a user's profile as the protocol sends
//   it: account, name and avatar fields of a record.
package com.qiyukf.nimlib.user;

import com.qiyukf.Record2;
import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoEntry implements UserInfo {
    private final Record2 record;

    private UserInfoEntry(Record2 record) {
        this.record = record;
    }

    public static UserInfoEntry fromRecord(Record2 record) {
        return new UserInfoEntry(record);
    }

    @Override
    public String getAccount() {
        return record.getString(1);
    }

    @Override
    public String getName() {
        return record.getString(3);
    }

    @Override
    public String getAvatar() {
        return record.getString(4);
    }
}
