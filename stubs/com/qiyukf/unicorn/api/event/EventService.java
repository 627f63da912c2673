// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK's session events: the
//   evaluations a session still asks for.
package com.qiyukf.unicorn.api.event;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EventService {
    private static final Set<String> CANCELLED = ConcurrentHashMap.newKeySet();

    private EventService() {
    }

    public static void cancelEvaluation(String sessionId) {
        if (sessionId != null) {
            CANCELLED.add(sessionId);
        }
    }
}
