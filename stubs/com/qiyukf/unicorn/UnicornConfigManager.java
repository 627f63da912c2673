// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the app context the SDK was
// started with (null until the customer-service screen is first opened), its start options (none
// given: defaults) and what it keeps of the customer-service sessions.
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.protocol.attach.model.ScopeOfConsultancyConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UnicornConfigManager {
    private static final UnicornConfigManager INSTANCE = new UnicornConfigManager();
    private static final YSFOptions OPTIONS = new YSFOptions();
    private static volatile Context context;

    private final SessionStore sessionStore = new SessionStore();
    private final Map<String, ScopeOfConsultancyConfig> scopeConfigs = new ConcurrentHashMap<>();
    private final Map<String, Object> sessionInfoMap = new ConcurrentHashMap<>();

    private UnicornConfigManager() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static UnicornConfigManager getInstance() {
        return INSTANCE;
    }

    public static YSFOptions getOptions() {
        return OPTIONS;
    }

    public static YSFOptions k() {
        return OPTIONS;
    }

    public static SessionStore l() {
        return INSTANCE.sessionStore;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    /** The consultation scope settings of the staff session under sessionKey, or null. */
    public ScopeOfConsultancyConfig getScopeConfig(String sessionKey) {
        return sessionKey == null ? null : scopeConfigs.get(sessionKey);
    }

    /** The staff session info (StaffSessionInfo) of each session key. */
    public Map<String, Object> getSessionInfoMap() {
        return sessionInfoMap;
    }

    /** Stops the SDK: the sessions are forgotten and the context let go. */
    public void stop() {
        sessionStore.f();
        scopeConfigs.clear();
        sessionInfoMap.clear();
        context = null;
    }
}
