package com.calverex.smart.plugin.tuniaiassistantmanager.helper;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder-based singleton that reports the AI assistant's send results to StatService.
 */
public class EventUtils {

    public static class Instance {
        private static final EventUtils instance = new EventUtils();

        private Instance() {
        }
    }

    public static EventUtils getInstance() {
        return Instance.instance;
    }

    private static final String EVENT_SEND_AI_ASSISTANT_SUCCESS = "ai_assistant_send_success";
    private static final String EVENT_SEND_AI_ASSISTANT_FAIL = "ai_assistant_send_fail";

    private final StatService statService;

    private EventUtils() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    private Map<String, Object> getParams(Long homeId, String requestId) {
        Map<String, Object> params = new HashMap<>();
        if (null != homeId) {
            params.put("homeId", homeId);
        }
        if (null != requestId) {
            params.put("requestId", requestId);
        }
        return params;
    }

    public void eventSendAiassistantSuccess(Long homeId, String requestId) {
        if (statService == null) {
            return;
        }
        statService.eventObjectMap(EVENT_SEND_AI_ASSISTANT_SUCCESS, getParams(homeId, requestId));
    }

    public void eventSendAiassistantFail(Long homeId, String requestId) {
        if (statService == null) {
            return;
        }
        statService.eventObjectMap(EVENT_SEND_AI_ASSISTANT_FAIL, getParams(homeId, requestId));
    }
}
