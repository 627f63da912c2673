// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the friends added or updated and the
//   account deleted.
package com.qiyukf.nimlib.sdk.friend.model;

import com.qiyukf.Record2;

import java.util.List;

public class FriendChangedNotify {
    private final List<Record2> addedOrUpdated;
    private final String deletedAccount;

    public FriendChangedNotify(List<Record2> addedOrUpdated, String deletedAccount) {
        this.addedOrUpdated = addedOrUpdated;
        this.deletedAccount = deletedAccount;
    }

    public List<Record2> getAddedOrUpdated() {
        return addedOrUpdated;
    }

    public String getDeletedAccount() {
        return deletedAccount;
    }
}
