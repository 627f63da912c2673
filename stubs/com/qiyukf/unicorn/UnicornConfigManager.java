// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the app context the SDK was
// started with; null until the customer-service screen is first opened.
package com.qiyukf.unicorn;

import android.content.Context;

public final class UnicornConfigManager {
    private static volatile Context context;

    private UnicornConfigManager() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
