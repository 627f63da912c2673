// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM SDK's context and start
//   options. No SDK options are given here, so the defaults apply (awake allowed, full IM).
package com.qiyukf.nimlib;

import android.content.Context;

import com.qiyukf.unicorn.UnicornConfigManager;

public final class SdkContext {
    private SdkContext() {
    }

    public static Context getContext() {
        return UnicornConfigManager.getContext();
    }

    public static boolean isAwakeDisabled() {
        return false;
    }

    public static boolean isReducedIm() {
        return false;
    }
}
