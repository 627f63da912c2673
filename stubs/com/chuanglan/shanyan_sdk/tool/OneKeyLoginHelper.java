// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): fetches the phone number
//   ahead of the one-key login through the carrier SDK; no carrier SDK answers here, so a pre-fetch fails as
//   unavailable (1014).
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.ResultFactory;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

public final class OneKeyLoginHelper {
    public interface PreInitCallback {
        void onPreInitStart();

        void onPreInitSuccess(String operator, String result, String gwAuth, int doingAction, long uptimeStart,
                              long uptimeNow, long timeDiff, boolean isNet, String type);

        void onPreInitFailure(int code, String message, String operator, int doingAction, String innerCode,
                              String innerDesc, long uptimeStart, long uptimeNow, long timeDiff, boolean isNet);
    }

    private static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();
    public PreInitCallback callback;
    public Context context;
    public GenAuthnHelper authnHelper;
    public int state;

    public static OneKeyLoginHelper getInstance() {
        return INSTANCE;
    }

    public void startPreInit(int doingAction, String pageTag, long uptimeStart, long actionStart) {
        if (callback != null) {
            callback.onPreInitStart();
            callback.onPreInitFailure(1014, ResultFactory.build(1014, "无运营商SDK", "no carrier SDK"),
                    "Unknown_Operator", doingAction, "1014", "unavailable", uptimeStart, SystemClock.uptimeMillis(), 0L, false);
        }
    }

    public void openLoginAuth(int operatorType, String pageTag, long actionStart, long actionEnd) {
        startPreInit(3, pageTag, SystemClock.uptimeMillis(), actionStart);
    }

    public void reportFailure(int code, String operator, String result, int operatorType, String innerCode,
                              String innerDesc, long costTime, long actionStart, long actionEnd, boolean isNet) {
        if (callback != null) {
            callback.onPreInitFailure(code, result, operator, operatorType, innerCode, innerDesc, actionStart,
                    SystemClock.uptimeMillis(), costTime, isNet);
        }
    }
}
