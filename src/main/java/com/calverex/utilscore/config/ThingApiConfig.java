package com.calverex.utilscore.config;

/** Which cloud environment the app talks to. */
public class ThingApiConfig {

    public enum EnvConfig {
        ONLINE,
        PREVIEW,
        DAILY
    }

    private final EnvConfig env;

    public ThingApiConfig(EnvConfig env) {
        this.env = env;
    }

    public EnvConfig getEnv() {
        return env;
    }
}
