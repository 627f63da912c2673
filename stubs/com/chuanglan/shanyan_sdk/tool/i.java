// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece opens the one-key auth page. There is no carrier to
// get a number from, so opening the page always fails: the open listener hears that one-key login
// is unavailable and the app takes its own way to the SMS login page.
package com.chuanglan.shanyan_sdk.tool;

import com.chuanglan.shanyan_sdk.auth.a_2;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public class i {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    /** Opens the auth page: answers the registered open listener once with a_2.UNAVAILABLE. */
    public void g() {
        a_2 manager = a_2.a();
        OpenLoginAuthListener listener = manager.c;
        manager.c = null;
        manager.d = null;
        if (listener != null) {
            listener.onOpenLoginAuthResult(a_2.UNAVAILABLE);
        }
    }
}
