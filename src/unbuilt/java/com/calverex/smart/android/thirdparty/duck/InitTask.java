/*
 * A Runnable that runs one of three startup actions, chosen by the kind number given when it is
 * built. 0 loads the config, 1 turns on native crash reporting, and any other value initializes
 * the theme.
 */
package com.calverex.smart.android.thirdparty.duck;

import android.content.Context;

import com.calverex.smart.crashcaught.report.CrashReportInit;
import com.calverex.smart.theme.ThingThemeInitializer;

public final class InitTask implements Runnable {
    public final int kind;
    public final Context context;

    /**
     * The context comes first and the kind second; both are final and public.
     */
    public InitTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ThirdPartyTool.loadDuckConfig(this.context);
                return;
            case 1:
                CrashReportInit.reportNativeCrashes(this.context);
                return;
            // Any kind other than 0 or 1, including negative values, ends up here.
            default:
                ThingThemeInitializer.initialize(this.context);
                return;
        }
    }
}
