// Stand-in for the TVS (Tencent smart speaker) SDK's QQ open login (not served; it signs in through
// the QQ open SDK, which is not served either). No QQ app or QQ sign-in service answers here: a
// login attempt reports ERROR_QQ_NOT_AVAILABLE to the callback, and no QQ result is ever handled.
package com.tencent.ai.tvs.core.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class QqOpenLoginManager {

    /** The code a login reports when QQ sign-in is not available. */
    public static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private static final QqOpenLoginManager INSTANCE = new QqOpenLoginManager();

    private String appId;
    private QqOpenLoginCallback callback;

    private QqOpenLoginManager() {
    }

    public static QqOpenLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, QqOpenLoginCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    public String getAppId() {
        return appId;
    }

    /** Starts a QQ login; here it fails at once, as no QQ sign-in service is reachable. */
    public void login(Activity activity) {
        QqOpenLoginCallback current = callback;
        if (current != null) {
            current.onError(ERROR_QQ_NOT_AVAILABLE);
        }
    }

    /** Nothing is signed in through QQ, so there is no QQ session to end. */
    public void logout(Context context) {
    }

    /** Whether the activity result was a QQ login result; none ever is here. */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface QqOpenLoginCallback {
        void onLoginInfo(QqOpenLoginInfo loginInfo);

        void onError(int code);
    }

    /** What a QQ login yields: the account, its token and the QQ profile. */
    public static final class QqOpenLoginInfo {
        public String openId;
        public String accessToken;
        /** When the token expires, in milliseconds since the epoch. */
        public long expireTime;
        public String nickname;
        public String headImgUrl;
        /** -1 unknown, as the user info store keeps it. */
        public int sex = -1;
    }
}
