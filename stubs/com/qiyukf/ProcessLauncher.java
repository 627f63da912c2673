// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): starts the IM core process's service,
//   or ends the current process.
package com.qiyukf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.qiyukf.nimlib.service.NimService;

public final class ProcessLauncher {
    private ProcessLauncher() {
    }

    public static void launch(Context context) {
        if (context != null) {
            context.startService(new Intent(context, NimService.class));
        }
    }

    public static void killSelf(Context context) {
        Process.killProcess(Process.myPid());
    }
}
