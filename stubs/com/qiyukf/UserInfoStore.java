// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the user profiles and friends the IM
//   server sent, by account.
package com.qiyukf;

import com.qiyukf.nimlib.user.UserInfoEntry;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UserInfoStore {
    private static final Map<String, UserInfoEntry> PROFILES = new ConcurrentHashMap<>();
    private static final Set<String> FRIENDS = ConcurrentHashMap.newKeySet();

    private UserInfoStore() {
    }

    public static void saveUserInfos(List<UserInfoEntry> infos) {
        if (infos != null) {
            for (UserInfoEntry info : infos) {
                if (info.getAccount() != null) {
                    PROFILES.put(info.getAccount(), info);
                }
            }
        }
    }

    public static void onFriendAdded(String account, String extra) {
        if (account != null) {
            FRIENDS.add(account);
        }
    }

    public static void onFriendDeleted(String account, String extra) {
        if (account != null) {
            FRIENDS.remove(account);
        }
    }
}
