package com.calverex.smart.android.network.http.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The DNS of the network layer's HTTP clients: the system resolver, with the last good answer per
 * host kept so a call can still go out when the resolver fails for a while.
 */
public class ThingOKHttpDNS implements Dns {
    private static final ThingOKHttpDNS INSTANCE = new ThingOKHttpDNS();

    private final ConcurrentHashMap<String, List<InetAddress>> lastGood = new ConcurrentHashMap<>();

    public static ThingOKHttpDNS getInstance() {
        return INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            if (!addresses.isEmpty()) lastGood.put(hostname, addresses);
            return addresses;
        } catch (UnknownHostException e) {
            List<InetAddress> cached = lastGood.get(hostname);
            if (cached != null) return cached;
            throw e;
        }
    }
}
