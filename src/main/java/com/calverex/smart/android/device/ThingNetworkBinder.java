package com.calverex.smart.android.device;

import android.net.Network;

/** Binds pairing traffic to a network the SDK knows by its handle. */
public class ThingNetworkBinder {

    /** Finds the network the SDK handed out under a handle, or null. */
    public interface INetworkProvider {
        Network getNetworkByHandle(long handle);
    }
}
