/*
 * Picks HTTP DNS server addresses for IPv4 or IPv6. One shared instance holds fixed default host
 * lists, loaded from DnsConfig at construction, and resolved caches that updateFrom fills from a
 * SessionRecord. refresh fetches the record for the current network from DnsServerDao and applies
 * it only when it is fresh. pickHost draws at random from the resolved caches, pickHostExcluding
 * draws from the defaults, and clear empties only the caches. pickHost, pickHostExcluding,
 * updateFrom and clear lock the instance while they touch the lists.
 */
package com.qiyukf;

import com.qiyukf.httpdns.util.CollectionUtils2;
import com.qiyukf.httpdns.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HttpDnsManager implements DnsConfig {

    private static final String TAG = "[d10]";

    public static class InstanceHolder {
        private static final HttpDnsManager INSTANCE = new HttpDnsManager();

        public static HttpDnsManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Time of the last successful updateFrom, kept as a static field. It starts at -1, so before
     * the first update refresh accepts any record with a non-negative timestamp.
     */
    private static long lastUpdate = -1;

    private final List<HostEndpoint> ipv4Hosts = new ArrayList<>(8);
    private final List<HostEndpoint> ipv6Hosts = new ArrayList<>(8);
    private final List<HostEndpoint> ipv4Cache = new ArrayList<>(8);
    private final List<HostEndpoint> ipv6Cache = new ArrayList<>(8);

    /**
     * Callers check for an empty list first, because Random.nextInt throws on a limit of zero.
     */
    private int randomIndex(int limit) {
        synchronized (HttpDnsManager.this) {
            Random random = new Random();
            return random.nextInt(limit);
        }
    }

    private void loadIpv4Defaults() {
        for (String ip : DEFAULT_IPV4_HOSTS) {
            ipv4Hosts.add(new HostEndpoint(ip, "443"));
        }
    }

    private void loadIpv6Defaults() {
        for (String ip : DEFAULT_IPV6_HOSTS) {
            ipv6Hosts.add(new HostEndpoint(ip, "443"));
        }
    }

    public void refresh() {
        SessionRecord record = DnsServerDao.getInstance().find(NetworkUtil.getNetworkId());
        if (record == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long recordTime = record.getTimestamp();
        // ignore records older than the last update or older than 30 minutes
        if (recordTime < lastUpdate || recordTime + 1800000L < currentTime) {
            return;
        }
        updateFrom(record);
        // The stats are told whenever a record passes both checks, whatever updateFrom returned.
        DnsStats.getInstance().onRecordApplied();
    }

    private HttpDnsManager() {
        loadIpv4Defaults();
        loadIpv6Defaults();
    }

    public static HttpDnsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null while the cache for that family is empty, as it is after construction or after
     * clear.
     */
    public synchronized String pickHost(boolean isIpv6) {
        List<HostEndpoint> hosts = isIpv6 ? ipv6Cache : ipv4Cache;
        int size = hosts.size();
        if (size == 0) {
            return null;
        }
        HostEndpoint endpoint = hosts.get(randomIndex(size));
        return endpoint == null ? null : endpoint.toAddress(isIpv6);
    }

    public String pickHostExcluding(boolean isIpv6, List<String> excluded) {
        synchronized (HttpDnsManager.this) {
            String result;
            // nothing excluded: pick a random default host, falling back to the first one
            if (CollectionUtils2.isEmpty(excluded)) {
                synchronized (HttpDnsManager.this) {
                    if (isIpv6) {
                        int size = ipv6Hosts.size();
                        if (size == 0) {
                            // With an empty list the first default is used. IPv6 addresses are
                            // bracketed before the port, as in "[addr]:443", and IPv4 ones are
                            // not.
                            result = "[" + DEFAULT_IPV6_HOSTS[0] + "]:443";
                        } else {
                            int index = randomIndex(size);
                            HostEndpoint endpoint = ipv6Hosts.get(index);
                            result = endpoint == null ? "[" + DEFAULT_IPV6_HOSTS[0] + "]:443" : endpoint.toAddress(true);
                        }
                    } else {
                        int size = ipv4Hosts.size();
                        if (size == 0) {
                            result = DEFAULT_IPV4_HOSTS[0] + ":443";
                        } else {
                            int index = randomIndex(size);
                            HostEndpoint endpoint = ipv4Hosts.get(index);
                            result = endpoint == null ? DEFAULT_IPV4_HOSTS[0] + ":443" : endpoint.toAddress(false);
                        }
                    }
                }
                return result;
            }
            List<HostEndpoint> hosts = isIpv6 ? ipv6Hosts : ipv4Hosts;
            if (hosts.size() == 0) {
                return null;
            }
            List<HostEndpoint> filtered = new ArrayList<>();
            for (HostEndpoint endpoint : hosts) {
                // Exclusion compares the strings that toAddress produces, so entries in excluded
                // must use the same address-and-port form.
                if (!excluded.contains(endpoint.toAddress(isIpv6))) {
                    filtered.add(endpoint);
                }
            }
            if (filtered.isEmpty()) {
                return null;
            }
            // Shuffling and taking the first element gives each remaining host an equal chance.
            // Null comes back when every host is excluded.
            Collections.shuffle(filtered);
            HostEndpoint endpoint = filtered.get(0);
            if (endpoint == null) {
                return null;
            }
            result = endpoint.toAddress(isIpv6);
            return result;
        }
    }

    public boolean updateFrom(SessionRecord record) {
        synchronized (HttpDnsManager.this) {
            if (record == null) {
                return false;
            }
            try {
                ChannelType primary = record.getPrimaryType();
                ChannelType secondary = record.getSecondaryType();
                DnsStats.getInstance().setPrimaryType(primary);
                DnsStats.getInstance().setSecondaryType(secondary);
                // A DOMAIN secondary type records the stats and the update time but leaves both
                // caches as they were.
                if (secondary == ChannelType.DOMAIN) {
                    lastUpdate = System.currentTimeMillis();
                    return true;
                }
                DnsResolver resolver = DnsResolver.parse(record.getLabel());
                // An unparsable label returns false without moving lastUpdate.
                if (resolver == null) {
                    return false;
                }
                // ordinal 0: IPv4 only, 1: IPv6 only, 2: both
                switch (primary.ordinal()) {
                    case 0:
                        List<HostEndpoint> ipv4List = resolver.getIpv4Hosts();
                        synchronized (HttpDnsManager.this) {
                            // A null or empty list from the resolver keeps the previous cache
                            // rather than clearing it.
                            if (ipv4List != null && !ipv4List.isEmpty()) {
                                ipv4Cache.clear();
                                ipv4Cache.addAll(ipv4List);
                            }
                        }
                        break;
                    case 1:
                        List<HostEndpoint> ipv6List = resolver.getIpv6Hosts();
                        synchronized (HttpDnsManager.this) {
                            if (ipv6List != null && !ipv6List.isEmpty()) {
                                ipv6Cache.clear();
                                ipv6Cache.addAll(ipv6List);
                            }
                        }
                        break;
                    case 2:
                        List<HostEndpoint> ipv4List2 = resolver.getIpv4Hosts();
                        synchronized (HttpDnsManager.this) {
                            if (ipv4List2 != null && !ipv4List2.isEmpty()) {
                                ipv4Cache.clear();
                                ipv4Cache.addAll(ipv4List2);
                            }
                        }
                        List<HostEndpoint> ipv6List2 = resolver.getIpv6Hosts();
                        synchronized (HttpDnsManager.this) {
                            if (ipv6List2 != null && !ipv6List2.isEmpty()) {
                                ipv6Cache.clear();
                                ipv6Cache.addAll(ipv6List2);
                            }
                        }
                        break;
                }
                lastUpdate = System.currentTimeMillis();
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        }
    }

    public void clear() {
        // Only the resolved caches are emptied; the default lists stay, so pickHostExcluding keeps
        // working while pickHost returns null.
        synchronized (HttpDnsManager.this) {
            synchronized (HttpDnsManager.this) {
                ipv4Cache.clear();
            }
            synchronized (HttpDnsManager.this) {
                ipv6Cache.clear();
            }
        }
    }
}
