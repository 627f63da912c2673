// Stand-in for the Xiaomi MiPush SDK (not served by Maven): the client calls the app makes. No
// Xiaomi push service runs here, so registering and setting or unsetting an alias only remember the values.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    static String appId;
    static String appKey;
    static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void unsetAlias(Context context, String alias, String category) {
        if (alias != null && alias.equals(MiPushClient.alias)) {
            MiPushClient.alias = null;
        }
    }
}
