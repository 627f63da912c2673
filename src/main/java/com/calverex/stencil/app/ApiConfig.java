package com.calverex.stencil.app;

/** Which cloud environment the app was started against. */
public class ApiConfig {

    public enum EnvConfig {
        ONLINE,
        PREVIEW,
        DAILY
    }

    private final EnvConfig env;

    public ApiConfig(EnvConfig env) {
        this.env = env;
    }

    public EnvConfig getEnv() {
        return env;
    }
}
