/*
 * Sends error text under the "crashInfo" key to the crash service found through MicroContext; when
 * that service is not registered, nothing is reported. The Exception and Throwable overloads pass
 * along only the message, which can be null.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.utils;

import app.util.DataUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.crashcaught.report.api.ThingCrashService;
import com.calverex.smart.sdk.ThingSdk;

import java.util.HashMap;

public class ReportUtil {

    public static void error(String info) {
        ThingCrashService thingCrashService = (ThingCrashService) MicroContext.getServiceManager().findServiceByInterface(ThingCrashService.class.getName());
        if (thingCrashService != null) {
            HashMap map = DataUtils.singletonHashMap("crashInfo", info);
            thingCrashService.reportError(ThingSdk.getApplication().getApplicationContext(),map);
        }
    }

    /**
     * Java picks this overload for an Exception argument.
     */
    public static void error(Exception e) {
        error(e.getMessage());
    }

    public static void error(Throwable  e) {
        error(e.getMessage());
    }
}
