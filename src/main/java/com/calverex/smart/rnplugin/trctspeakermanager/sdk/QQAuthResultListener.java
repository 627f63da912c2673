package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

import java.util.Map;

/** Hears a QQ Music authorisation of a speaker: its result and an unbinding, each with its action map. */
public interface QQAuthResultListener {
    void onResult(boolean result, Map<String, Object> data);

    void onUnbind(boolean result, Map<String, Object> data);
}
