// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece is the SDK's auth manager: it keeps the SDK context,
// the auth page configs and the listeners of the running request. (The SDK's own readable form of
// it, auth/AuthManager, is in the build too, but the app reaches the SDK through this form and nothing
// starts AuthManager.)
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

public class a_2 {
    /** Result code of every request here: not initialised, no carrier SDK to ask. */
    public static final int UNAVAILABLE = 1014;

    private static volatile a_2 instance;

    public GetPhoneInfoListener b;
    public OpenLoginAuthListener c;
    public OneKeyLoginListener d;
    /** Auth page config for every orientation, then portrait and landscape ones. */
    public ShanYanUIConfig f;
    public ShanYanUIConfig g;
    public ShanYanUIConfig h;
    public boolean k_2;
    public Context l_2;
    public GenAuthnHelper m;

    public static a_2 a() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    /**
     * Gets the phone info for a prefetch. No carrier answers here, so the registered listener is
     * told once that the prefetch ended, and is then dropped.
     */
    public void c(int operatorType, String pageTag, long actionStartTime, long actionEndTime) {
        GetPhoneInfoListener listener = b;
        b = null;
        if (listener != null) {
            listener.onPhoneInfoResult();
        }
    }
}
