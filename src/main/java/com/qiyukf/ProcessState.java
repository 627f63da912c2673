/*
 * Records, in a static bit set, whether the current process is the app's main process, the
 * NimService process, or both. initProcessFlags must run first: until it does, both queries return
 * false.
 */
package com.qiyukf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.util.NIMUtil;
import com.qiyukf.nimlib.service.NimService;

public class ProcessState {
    private static final String TAG = "YsfState";
    private static final int FLAG_MAIN = 1;
    private static final int FLAG_SERVICE = 2;

    /**
     * Bits are only ever set, never cleared. If the service runs in the main process, both bits
     * end up set.
     */
    private static int processFlags;

    public static boolean isMainProcess() {
        return (processFlags & FLAG_MAIN) != 0;
    }

    public static boolean isServiceProcess() {
        return (processFlags & FLAG_SERVICE) != 0;
    }

    public static void initProcessFlags(Context context) {
        String mainProcess = context.getApplicationInfo().processName;
        // This stays null if the service is not found in the manifest. The service bit is then set
        // only when the current process name is also null, since TextUtils.equals treats two nulls
        // as equal.
        String serviceProcess = null;
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName cmpName = new ComponentName(context, NimService.class);
            ServiceInfo serviceInfo = pm.getServiceInfo(cmpName, PackageManager.GET_META_DATA);
            serviceProcess = serviceInfo.processName;
        } catch (PackageManager.NameNotFoundException e) {
            AbsUnicornLog.i(TAG, "getServiceProcessName is error", e);
        }

        String procName = NIMUtil.getProcessName();
        // The current process name is compared with the application's process name from
        // ApplicationInfo and with the service's declared process name.
        if (TextUtils.equals(procName, mainProcess)) {
            processFlags |= FLAG_MAIN;
        }
        if (TextUtils.equals(procName, serviceProcess)) {
            processFlags |= FLAG_SERVICE;
        }
    }
}
