// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether the app's manifest declares a
//   service.
package com.qiyukf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ManifestUtils {
    private ManifestUtils() {
    }

    public static boolean hasService(Context context, Class<?> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
