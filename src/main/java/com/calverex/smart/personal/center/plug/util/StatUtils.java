package com.calverex.smart.personal.center.plug.util;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.Map;

/**
 * Sends analytics events through StatService; an event is dropped when no StatService is found.
 */
public class StatUtils {

    public static void event(String eventId) {
        StatService service = MicroContext.findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event(eventId);
        }
    }

    public static void event(String eventId, Map<String, String> params) {
        StatService service = MicroContext.findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event(eventId, params);
        }
    }
}
