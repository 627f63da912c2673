/*
 * Answers whether the record-audio permission is granted.
 */
package com.iflytek.voiceplatform.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.ys.core.util.system.VersionUtils;
import com.iflytek.ys.core.util.text.ByteEncoder;

/**
 * 权限检测，判断该权限处于授予还是拒绝状态
 */

public class PermissionUtils2 {

    public static boolean hasRecordAudioPermission(Context context) {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasPermission(Context context, String permission) {
        // When VersionUtils reports no runtime permission support, the permission counts as
        // granted; a null context or empty permission name also returns true, and only otherwise
        // is checkSelfPermission consulted.
        if (!VersionUtils.isRuntimePermissionSupported()) {
            return true;
        }
        return context == null || ByteEncoder.isEmpty(permission)
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
