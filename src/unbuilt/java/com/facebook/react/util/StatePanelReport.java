/*
 * Sends two kinds of error events to a stat service located at call time through the micro-context
 * service manager. Each method builds a map of four string parameters, sends it under a fixed
 * event id and writes a debug log line. If no stat service is registered, the event is dropped and
 * nothing is logged.
 */
package com.facebook.react.util;

import app.util.DataUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;

public class StatePanelReport {
    /**
     * Opaque event ids passed unchanged to the stat service, one per reporting method.
     */
    private static final String EVENT_RNAPI_ERROR = "24ba9ed6b1751e060ec2bacb9d69249b";
    private static final String EVENT_STORAGE_TIMEOUT = "993f855afc4183c3f98018fe1331f38b";

    public static void eventStartRNApiError(String module,String methodName,String errorCode,String errorMessage) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // A missing service is not an error: the method returns without reporting.
        if (statService != null) {
            HashMap<String, String> params = DataUtils.hashMapOf("module",  module,"methodName",methodName);
            params.put("errorCode", errorCode);
            params.put("errorMessage", errorMessage);
            statService.eventObjectMap(EVENT_RNAPI_ERROR, params);
            // The log line repeats the event id and the full parameter map for debugging.
            RNLog.d("eventStartRNApiError", "eventTag="+EVENT_RNAPI_ERROR+",params="+params);
        }
    }


    public static void eventStorageTimeout(String rnPID,String uiVersion,String bundleExtraStr,String errorMessage) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            // Parameter keys here differ from the RN API error event, so the two events cannot
            // share one map builder.
            HashMap<String, String> params = DataUtils.hashMapOf("rnPID",  rnPID,"uiVersion",uiVersion);
            params.put("bundleExtraStr", bundleExtraStr);
            params.put("errorMessage", errorMessage);
            statService.eventObjectMap(EVENT_STORAGE_TIMEOUT, params);
            RNLog.d("eventStorageTimeout", "eventTag="+EVENT_STORAGE_TIMEOUT+",params="+params);
        }
    }
}
