package com.calverex.smart.camera.floatwindow.permission.rom;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Flyme's float window permission: asked for on its security app's page for this app. */
public class MeizuUtils {
    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
