package com.calverex.stencil.app;

/**
 * The cloud SDK's start-up values. appId is the client id the cloud knows this app by (its SDK key),
 * sent as "clientId" on links to cloud pages; it is empty until the SDK is started with its key.
 */
public class Wgine {
    public static String appId = "";

    /** The cloud environment the SDK talks to; the online one unless it was started on another. */
    private static ApiConfig.EnvConfig env = ApiConfig.EnvConfig.ONLINE;

    public static ApiConfig.EnvConfig getEnv() {
        return env;
    }
}
