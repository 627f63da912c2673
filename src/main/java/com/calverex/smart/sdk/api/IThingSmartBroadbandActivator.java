package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder;

/** Pairs a broadband router found on the LAN as a gateway. */
public interface IThingSmartBroadbandActivator {
    void startActivator(ThingBroadbandActivatorBuilder builder);

    void stopActivator();
}
