package com.tencent.ai.tvs.core.account;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ai.tvs.core.common.TVSCallback;

/**
 * Stand-in for the TVS SDK's auth delegate (com.tencent.ai.tvs, not served): where the SDK gets the
 * signed-in account and asks the host to log in with QQ or WeChat, refresh tokens or log out.
 */
public interface AuthDelegate {

    /** The signed-in account; its platform is null when nobody is signed in. */
    TVSAccountInfo getAccountInfo();

    /** Nickname, avatar, sex and phone number of the signed-in user. */
    TVSUserInfo getUserInfo();

    void tvsLogout();

    void tvsQQOpenLogin(TVSCallback callback);

    void tvsQQTokenVerify(TVSCallback callback);

    void tvsSetPhoneNumber(String phoneNumber);

    void tvsWXLogin(TVSCallback callback);

    void tvsWXTokenRefresh(TVSCallback callback);

    /** Called by the QQ login screen when it is created; delegates without a login screen ignore it. */
    default void onActivityCreate(Activity activity) {
    }

    /** Result of the QQ login screen; delegates without a login screen ignore it. */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
