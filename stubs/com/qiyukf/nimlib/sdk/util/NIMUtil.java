// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the name of the process the code runs
//   in.
package com.qiyukf.nimlib.sdk.util;

import android.app.Application;

public final class NIMUtil {
    private NIMUtil() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
