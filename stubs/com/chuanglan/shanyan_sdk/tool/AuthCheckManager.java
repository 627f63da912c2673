// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the check of the app's
//   licence with the carrier service, and who hears its outcome.
package com.chuanglan.shanyan_sdk.tool;

public final class AuthCheckManager implements AuthCheck {
    public interface CheckCallback {
        void onStart();

        void onSuccess();

        void onFailure();
    }

    private static final AuthCheckManager INSTANCE = new AuthCheckManager();
    public CheckCallback callback;

    public static AuthCheck getInstance() {
        return INSTANCE;
    }
}
