/*
 * A single shared enum instance starts the login screen for a product, device serial number and
 * code challenge, and relays that screen's cancel, error and success results to the caller's
 * listener. requestAvsLogin stores the listener before it launches the screen, so later callbacks
 * reach it. A newer request replaces the listener, and results that arrive while none is set are
 * dropped.
 */
package com.calverex.smart.avs.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.a.l;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.avs.api.AvsLoginListener;
import com.calverex.smart.avs.login.ui.AvsLoginEmptyActivity;
import com.calverex.stencil.utils.ActivityUtils;

public enum AvsLoginAuthorize {
    INSTANCE;
    /**
     * Only one listener is held at a time. It is null until the first request and is kept after a
     * result is delivered.
     */
    private AvsLoginListener loginListener;

    /**
     * Activity contexts go through ActivityUtils with the arguments 0 and false, and any other
     * context starts the intent itself.
     */
    private void startActivity(Context context, Intent intent) {
        if (context instanceof Activity) {
            ActivityUtils.startActivity((Activity) context, intent, 0, false);
        } else {
            context.startActivity(intent);
        }
    }

    public void onLoginCancel() {
        L.d("jdoe", "onLoginCancel");
        if (loginListener != null) {
            loginListener.onLoginCancel();
        }
    }

    public void onLoginError(int errorCode, String errorMsg) {
        L.d("jdoe", "onLoginError:  code=" + errorCode + "  msg=" + errorMsg);
        if (loginListener != null) {
            loginListener.onLoginFail(errorCode, errorMsg);
        }
    }

    /**
     * All five values pass to onLoginSuccess unchanged, including the empty name and email that
     * are sent when the profile lookup fails.
     */
    public void onLoginResult(String authorizationCode, String redirectUri, String clientId, String userName, String userEmail) {
        // the authorization code is a secret and is not written to the log
        g_2.w(new StringBuilder("onLoginResult:  authCode=***  redirectUri=").append(redirectUri).append("  clientId="), clientId, "jdoe");
        if (loginListener != null) {
            loginListener.onLoginSuccess(authorizationCode, redirectUri, clientId, userName, userEmail);
        }
    }


    public void requestAvsLogin(Context context, String productId, String serialNumber, String codeChallenge, AvsLoginListener listener) {
        g_2.w(new StringBuilder("productId=").append(productId).append("  serialNumber=").append(serialNumber).append("  codeChallenge="), codeChallenge, "jdoe");
        // The listener is set before the screen starts, because that screen reports back through
        // this instance.
        loginListener = listener;
        Intent intent = l.a(context, AvsLoginEmptyActivity.class, "key_avs_login_product_id", productId);
        // These extra keys must match the ones that AvsLoginEmptyActivity.onCreate reads. If any
        // of the three values is empty there, the screen reports error -1 and closes.
        intent.putExtra("key_avs_login_serial_number", serialNumber);
        intent.putExtra("key_avs_login_code_challenge", codeChallenge);
        startActivity(context, intent);
    }

}
