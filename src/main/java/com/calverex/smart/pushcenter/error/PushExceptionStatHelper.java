package com.calverex.smart.pushcenter.error;

import com.calverex.smart.api.MicroContext;

import java.util.Map;

/**
 * Reports a push centre error through the registered error service; without one the report is
 * dropped.
 */
public class PushExceptionStatHelper {

    public static void statException(String errorCode, String errorMsg, Map<String, String> extraParams) {
        AbsErrorStatService service = (AbsErrorStatService) MicroContext.getServiceManager()
                .findServiceByInterface(AbsErrorStatService.class.getName());
        if (service != null) {
            service.statException(errorCode, errorMsg, extraParams);
        }
    }
}
