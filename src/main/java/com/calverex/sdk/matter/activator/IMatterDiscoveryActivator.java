package com.calverex.sdk.matter.activator;

/** Looks for Matter devices waiting to be commissioned. */
public interface IMatterDiscoveryActivator {
    void startDiscovery(IDynamicDiscoveryListener listener);

    void stopDiscovery();
}
