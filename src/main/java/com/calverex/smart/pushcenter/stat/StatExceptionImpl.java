/*
 * Reports push-center errors to the statistics service as one analytics event whose parameters
 * hold the error code, the message and any extra fields. It is registered through ThingService as
 * the AbsErrorStatService implementation, and it reports nothing when no StatService is found.
 */
package com.calverex.smart.pushcenter.stat;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.pushcenter.error.AbsErrorStatService;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.HashMap;
import java.util.Map;

@ThingService("com.calverex.smart.pushcenter.error.AbsErrorStatService")
public class StatExceptionImpl extends AbsErrorStatService {

    @Override
    public void statException(String errorCode, String errorMsg, Map<String, String> extraParams) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            HashMap<String, String> exceptionStatParams = new HashMap<>(2);
            exceptionStatParams.put("errorCode", errorCode);
            exceptionStatParams.put("errorMsg", errorMsg);
            // Extras are merged after the two fixed keys, so an extra named errorCode or errorMsg
            // replaces the value put above.
            if (null != extraParams && extraParams.size() > 0) {
                exceptionStatParams.putAll(extraParams);
            }
            statService.event("e5b13f8776e899efc301e7a9148e88fc", exceptionStatParams);
        }

    }
}
