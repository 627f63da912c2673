// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): keeps the friends the IM server sends.
package com.qiyukf;

import com.qiyukf.nimlib.friend.FriendDBHelper;

import java.util.List;

public final class FriendCache {
    private FriendCache() {
    }

    public static void saveFriend(Record2 friend, Object extra) {
        if (friend != null) {
            FriendDBHelper.saveFriend(friend);
        }
    }

    public static void saveFriends(List<Record2> friends) {
        if (friends != null) {
            for (Record2 friend : friends) {
                saveFriend(friend, null);
            }
        }
    }
}
