package com.calverex.smart.android.network;

/**
 * Settings of the network layer that callers read when they build their own HTTP clients: whether
 * certificate pinning is wanted (the "thing.ssl.pinning" system property may turn it off).
 */
public class ThingSmartNetWorkConfig {
    private boolean supportSSLPinning = !"false".equalsIgnoreCase(System.getProperty("thing.ssl.pinning"));

    public boolean isSupportSSLPinning() {
        return supportSSLPinning;
    }

    public void setSupportSSLPinning(boolean supportSSLPinning) {
        this.supportSSLPinning = supportSSLPinning;
    }
}
