/*
 * Records web-socket success and failure statistics through a StatService that is looked up once,
 * when the singleton is built. Each event carries the home id when one is given, and both event
 * methods do nothing if the service was not found.
 */
package com.calverex.smart.plugin.tuniwebsocketmanager;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class EventUtils {

    /**
     * Holder class: its static field is created only when getInstance first touches it, so the
     * service lookup runs once and lazily, and JVM class initialisation prevents a second copy.
     */
    public static class Instance {
        private static final EventUtils instance = new EventUtils();

        private Instance() {
        }
    }

    public static EventUtils getInstance() {
        return Instance.instance;
    }

    private static final String EVENT_WS_FAIL = "2d9c60e0a26cb637835153dd0784bbf6";
    private static final String EVENT_WS_SUCCESS = "2a6eb3d74f1a5f03ed5ce29baca068ed";

    /**
     * May be null if the lookup found no StatService; the event methods check it on every call.
     */
    private final StatService statService;

    private EventUtils() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * A null homeId gives an empty map, so the event is still sent, just without a homeId entry.
     */
    private Map<String, Object> getParams(Long homeId) {
        Map<String, Object> params = new HashMap<>();
        if (null != homeId) {
            params.put("homeId", homeId);
        }
        return params;
    }

    public void eventWSFail(Long homeId) {
        if (statService == null) {
            return;
        }
        statService.eventObjectMap(EVENT_WS_FAIL, getParams(homeId));
    }

    public void eventWSSuccess(Long homeId) {
        if (statService == null) {
            return;
        }
        statService.eventObjectMap(EVENT_WS_SUCCESS, getParams(homeId));
    }
}
