// Stand-in for Umeng's Xiaomi channel (org.android.agoo.xiaomi, not served): hands the Xiaomi app
// id and key to the MiPush client stand-in.
package org.android.agoo.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
