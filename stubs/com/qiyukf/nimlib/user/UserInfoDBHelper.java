// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the time tag of the last user profile
//   sync, per account.
package com.qiyukf.nimlib.user;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserInfoDBHelper {
    private static final Map<String, Long> TIME_TAGS = new ConcurrentHashMap<>();

    private UserInfoDBHelper() {
    }

    public static void updateTimeTag(String account, long timeTag) {
        if (account != null) {
            TIME_TAGS.put(account, timeTag);
        }
    }
}
