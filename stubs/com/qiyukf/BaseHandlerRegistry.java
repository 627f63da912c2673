// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the handlers of the IM link's packets,
//   by type, and the packet kinds (service and command) a registry knows.
package com.qiyukf;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHandlerRegistry {
    private final Map<Class<?>, Object> handlers = new HashMap<>();

    public abstract void registerDefaults();

    public void register(Class<?> type, Object handler) {
        handlers.put(type, handler);
    }

    public static int toKey(byte service, byte command) {
        return ((service & 0xFF) << 8) | (command & 0xFF);
    }

    /** Only chat packets (service 4) are checked against the registry; the others pass. */
    public boolean shouldCheck(Packet packet) {
        return packet.getServiceId() == 4;
    }
}
