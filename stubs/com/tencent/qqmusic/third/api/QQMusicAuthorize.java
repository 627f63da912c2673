// Stand-in for the QQ Music app's open-API authorisation (its app and SDK are not served): a sign-in that never signs in.
package com.tencent.qqmusic.third.api;

import android.content.Context;

/** Asks the QQ Music app to authorise an app's account; as a plain stand-in it always answers that the authorisation failed. */
public final class QQMusicAuthorize {

    public static final int CODE_AUTH_FAILED = -1;

    /** Hears the QQ Music account's open id and token, or the code and message of the failure. */
    public interface Callback {
        void onAuthorized(String openId, String openToken);

        void onFailed(int code, String message);
    }

    private QQMusicAuthorize() {
    }

    public static void authorize(Context context, String appId, String appPrivateKey, String callbackUrl, Callback callback) {
        callback.onFailed(CODE_AUTH_FAILED, "QQ音乐授权失败");
    }
}
