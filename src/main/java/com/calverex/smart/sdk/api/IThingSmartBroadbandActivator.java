package com.calverex.smart.sdk.api;

import android.content.Context;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder;

/** Pairs a broadband router found on the LAN as a gateway. */
public interface IThingSmartBroadbandActivator {
    void startActivator(ThingBroadbandActivatorBuilder builder);

    void stopActivator();

    /** Searches the LAN for a router, for up to timeout seconds. */
    void startDiscoverRouterWithTimeout(IThingRouterDiscoverListener listener, long timeout);

    void stopDiscoverRouter();

    /** Asks the found router which broadband connection types it supports. */
    void startGetSupportConnectTypeWithTimeout(Context context, HgwBean bean, long timeout,
                                               IThingBroadbandConnectTypeListener listener);

    void stopGetSupportConnectType();

    /** Tells the router how to connect to the broadband. */
    void startConfigRouter(ThingBroadbandConfigBuilder builder);

    void stopConfigRouter();
}
