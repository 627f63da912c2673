package com.calverex.smart.android.thirdparty.duck;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calverex.smart.api.MicroContext;

/** The app's third-party platform settings (app ids and keys), read from its manifest's meta-data. */
public final class ThirdPartyTool {

    private ThirdPartyTool() {
    }

    /** The meta-data value under key, or "" when the app sets none. */
    public static String getString(String key) {
        try {
            android.app.Application app = MicroContext.getApplication();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
