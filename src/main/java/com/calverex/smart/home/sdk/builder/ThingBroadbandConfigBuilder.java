package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingBroadbandConfigListener;

/**
 * What a router is told to connect to the broadband with: the connection type (DHCP, PPPOE,
 * STATIC_IP), how long to wait, and the listener that hears the router's answer.
 */
public class ThingBroadbandConfigBuilder {
    private String broadConnType;
    private long timeOut;
    private IThingBroadbandConfigListener listener;

    public ThingBroadbandConfigBuilder setBroadConnType(String broadConnType) {
        this.broadConnType = broadConnType;
        return this;
    }

    public String getBroadConnType() {
        return broadConnType;
    }

    /** Seconds to wait for the router's answer. */
    public ThingBroadbandConfigBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ThingBroadbandConfigBuilder setListener(IThingBroadbandConfigListener listener) {
        this.listener = listener;
        return this;
    }

    public IThingBroadbandConfigListener getListener() {
        return listener;
    }
}
