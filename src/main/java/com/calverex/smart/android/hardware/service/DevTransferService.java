package com.calverex.smart.android.hardware.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.calverex.smart.api.MicroContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hardware layer's device transfer service: device traffic is bound to a network the service
 * knows by its handle (the networks it was given, or else the phone's current networks).
 */
public class DevTransferService {

    private final Map<Long, Network> networks = new ConcurrentHashMap<>();

    /** Remembers a network that device traffic may be bound to. */
    public void addNetwork(Network network) {
        networks.put(network.getNetworkHandle(), network);
    }

    public void removeNetwork(Network network) {
        networks.remove(network.getNetworkHandle());
    }

    /** The network with this handle, or null when the service and the phone know none. */
    public static Network findNetworkByHandle(DevTransferService service, long handle) {
        Network network = service.networks.get(handle);
        if (network != null) {
            return network;
        }
        Context context = MicroContext.getApplication();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        for (Network candidate : manager.getAllNetworks()) {
            if (candidate.getNetworkHandle() == handle) {
                return candidate;
            }
        }
        return null;
    }
}
