package com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean;

import java.util.Map;

/** The speaker's bind-state answer (tsk_oauth get_bind_state): its error block, whose code "0" means bound. */
public class TVSOauthBean {
    private Map<String, Object> error;

    public Map<String, Object> getError() {
        return error;
    }

    public void setError(Map<String, Object> error) {
        this.error = error;
    }
}
