// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). The carrier sign-in service is not rebuilt: this stand-in never opens
// an auth page and never signs anyone in, so the app's SMS login is the way in.
package com.chuanglan.shanyan_sdk;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager b() {
        return INSTANCE;
    }

    /** Ends a one-key login and drops its listeners; no login of this stand-in is ever under way. */
    public void a() {
    }

    /** Closes the auth page; this stand-in never opens one. */
    public void c() {
    }
}
