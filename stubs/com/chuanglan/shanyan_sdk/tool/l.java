// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece is the number prefetch helper: the caller hands it the
// SDK context, a retry count and the China Mobile helper before a prefetch.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

public class l {
    private static final l INSTANCE = new l();

    public Context a;
    public int b;
    public GenAuthnHelper c;

    public static l a() {
        return INSTANCE;
    }
}
