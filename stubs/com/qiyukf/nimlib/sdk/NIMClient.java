// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): finds the IM SDK's services by
//   interface.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.auth.AuthService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService.Local());
    }

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) SERVICES.get(type);
    }
}
