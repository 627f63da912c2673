package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

/** Hears each Matter device a discovery finds on the network or over Bluetooth, and errors. */
public interface IDynamicDiscoveryListener {
    void onFound(ThingMatterDiscovery data);

    void onError(String errorCode, String errorMsg);
}
