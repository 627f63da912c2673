package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;

/** Gateways: the search for wired gateways on the LAN, and the pairing of a gateway's sub-devices. */
public interface IThingGwActivator {
    IThingGwSearcher newSearcher();

    IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder);
}
