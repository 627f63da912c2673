// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the time tag of the last profile sync.
package com.qiyukf;

public final class UserInfoSyncManager {
    private volatile long timeTag;

    private UserInfoSyncManager() {
    }

    public static final class Holder {
        public static final UserInfoSyncManager INSTANCE = new UserInfoSyncManager();
    }

    public void updateTimeTag(long tag) {
        if (tag > timeTag) {
            timeTag = tag;
        }
    }
}
