// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the account's IM settings: push
//   message settings, the sync time tag and whether logs are wanted.
package com.qiyukf;

public final class UserSettingsStore {
    private static volatile PushMessage pushMessage;
    private static volatile long timeTag;
    private static volatile boolean needLog = true;

    private UserSettingsStore() {
    }

    public static void savePushMessage(PushMessage message) {
        pushMessage = message;
    }

    public static void saveTimeTag(long tag) {
        timeTag = tag;
    }

    public static void setNeedLog(boolean value) {
        needLog = value;
    }
}
