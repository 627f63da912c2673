package com.calverex.stencil.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Looks up what the app's manifest declares, and what the user granted. */
public final class CheckPermissionUtils {
    private final Context mContext;

    public CheckPermissionUtils(Context context) {
        mContext = context;
    }

    /** Whether the permission is granted to the app now. */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app's manifest asks for the permission (uses-permission). */
    public static boolean checkIsRegistPer(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return false;
            }
            for (String requested : info.requestedPermissions) {
                if (requested.equals(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}
