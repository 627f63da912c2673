/*
 * A single shared instance answers getNetworkByHandle by passing the handle to
 * ThingAPConfig$4.findNetwork and returning its result unchanged.
 */
package com.calverex.smart.config;

import android.net.Network;

import com.calverex.smart.android.device.ThingNetworkBinder;

public final class ThingNetworkProviderImpl implements ThingNetworkBinder.INetworkProvider {
    public static final ThingNetworkProviderImpl INSTANCE = new ThingNetworkProviderImpl();

    @Override
    public final Network getNetworkByHandle(long handle) {
        return ThingAPConfig$4.findNetwork(handle);
    }
}
