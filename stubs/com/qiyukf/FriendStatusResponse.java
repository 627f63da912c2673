// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server to add or verify a
//   friend (type 1 add, 2 ask, 3 agree, 4 reject).
package com.qiyukf;

public class FriendStatusResponse extends BaseCommand {
    private final int type;
    private final Record2 friend;

    public FriendStatusResponse(int type, Record2 friend) {
        this.type = type;
        this.friend = friend;
    }

    public int getType() {
        return type;
    }

    public Record2 getFriend() {
        return friend;
    }
}
