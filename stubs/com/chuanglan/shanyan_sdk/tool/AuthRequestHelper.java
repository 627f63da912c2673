// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): opens the carrier's auth
//   page; no carrier SDK is here, so it fails as unavailable (1014).
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import java.util.concurrent.ExecutorService;

public final class AuthRequestHelper {
    public interface StageCallback {
        void onAuthStart();

        void onAuthFailure(int code, String message, String token, String innerCode, String accessCode, long uptimeStart,
                           long uptimeNow, long timeDiff);

        void onAuthSuccess(String token, String accessCode, long uptimeStart, long uptimeNow, long timeDiff);
    }

    private static final AuthRequestHelper INSTANCE = new AuthRequestHelper();
    public StageCallback callback;
    public volatile Context context;
    public GenAuthnHelper authnHelper;
    public volatile String key;

    public static AuthRequestHelper getInstance() {
        return INSTANCE;
    }

    public void startAuth(ExecutorService executor, boolean initialized, String gwAuth, long uptimeNow, long timeDiff) {
        if (callback != null) {
            callback.onAuthStart();
            callback.onAuthFailure(1014, "Unknown_Operator", "", "1014", "unavailable", uptimeNow, uptimeNow, timeDiff);
        }
    }
}
