// Stand-in for China Mobile's auth SDK (bundled with Shanyan; not served): its entry point. No China
// Mobile service is reached: its cached phone number data (scrip) is all it keeps, and deleting it clears it.
package com.cmic.gen.sdk.auth;

import android.content.Context;

public class GenAuthnHelper {
    private static volatile GenAuthnHelper instance;
    private final Context context;
    private GenAuthThemeConfig themeConfig;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GenAuthnHelper.class) {
                if (instance == null) {
                    instance = new GenAuthnHelper(context);
                }
            }
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void delScrip() {
        context.getSharedPreferences("cmcc_scrip", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
