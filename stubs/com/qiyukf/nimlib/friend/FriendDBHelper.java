// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the account's friends, by account.
package com.qiyukf.nimlib.friend;

import com.qiyukf.Record2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FriendDBHelper {
    private static final Map<String, Record2> FRIENDS = new ConcurrentHashMap<>();

    private FriendDBHelper() {
    }

    public static void saveFriend(Record2 friend) {
        String account = friend.getString(4);
        if (account != null) {
            FRIENDS.put(account, friend);
        }
    }

    /** Deletes the friend; deleteAlias also forgets the alias kept with it (both go here). */
    public static void deleteFriend(String account, boolean deleteAlias) {
        if (account != null) {
            FRIENDS.remove(account);
        }
    }
}
