/*
 * Keeps one resolved address per configured domain, resolving each through HTTP DNS first and the
 * system resolver second, and accepting an address only after it passes an echo test. setupDomains
 * replaces the domain map and posts a ResolveRunnable. That runnable snapshots the domains,
 * resolves them as a batch and merges successes back under the resolver's monitor. It then
 * reschedules itself on timer 1, either after the smallest TTL or after a doubling failure delay.
 * Callers read results with getResolvedIpPort, report bad addresses with reportFailure and hear of
 * changes through the update and failure listeners, which these methods call after leaving their
 * synchronized blocks.
 */
package com.tencent.tvs.common.iplist.resolver;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.tencent.tvs.common.iplist.HostPortProvider;
import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.exception.ForcedFailureException;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.tencent.tvs.common.iplist.util.IpListLogger;
import com.tencent.tvs.common.iplist.util.ResolverUtil;
import com.tencent.tvs.common.iplist.util.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Resolves IPs through HTTP DNS, falling back to system DNS, and refreshes them on a timer
public final class DnsResolver extends BaseResolver {
    public interface DnsUpdateListener {
        void onDnsUpdate(String domain);
    }

    /**
     * Per-domain record. Live copies sit in domainStates and are read and written under the
     * DnsResolver monitor, while ResolveRunnable works on fresh copies that start with a null
     * ipEntry.
     */
    public static final class DomainState {
        public final int port;
        /**
         * This field remains null as long as there's no results from DNS or all results fail
         * echo test.
         */
        public IpListEntry ipEntry = null;

        private DomainState(int port) {
            this.port = port;
        }
    }

    // Notified when a domain has no usable IP.
    private final HostPortProvider.FailureListener failureListener;
    // Notified when the resolved IP of a domain changes.
    private final DnsUpdateListener listener;
    /**
     * Maps each domain name to its state; setupDomains replaces the contents wholesale, and every
     * access is guarded by this object's monitor.
     */
    private final Map<String, DomainState> domainStates = new HashMap<>();

    /**
     * Used as the reduce step with a null start value, so the first line gets no leading newline;
     * an empty map leaves the result null, which the dump prints as "null".
     */
    static private String joinWithNewline(String arg1, String arg2) {
        if (arg1 == null) {
            return arg2;
        } else {
            return arg1 + "\n" + arg2;
        }
    }

    private static String describeEntry(Map.Entry<String, DomainState> entry) {
        String result = "Domain = " + entry.getKey() + ", IP list = [";
        result += entry.getValue().ipEntry == null ? "null" : entry.getValue().ipEntry.ip;
        result += "]";
        return result;
    }

    /**
     * Testing use only: if set, we play pretend that DNS failed
     */
    public static boolean forceDnsFailure = false;

    public DnsResolver(String domain, PlatformService platform,
                       HostPortProvider.FailureListener failureListener,
                       DnsUpdateListener listener) {
        super(domain, platform);
        this.failureListener = failureListener;
        this.listener = listener;
    }

    /**
     * Calls the update listener once per domain in argument order, and does nothing when no
     * listener was given.
     */
    private void notifyListener(String... domains) {
        if (listener != null) {
            for (String domain : domains) {
                listener.onDnsUpdate(domain);
            }
        }
    }

    /**
     * Describes the resolved IP of every domain, one per line.
     */
    private String dumpIpList() {
        return "Dump IP list:\n" +
            Stream.of(domainStates.entrySet()).map(DnsResolver::describeEntry).reduce(null, DnsResolver::joinWithNewline);
    }

    /**
     * Posts a run with notifyOnFailure set, so the first failed round after setup or a network
     * change reaches the failure listener.
     */
    private synchronized void scheduleResolve() {
        ipStore.post(new ResolveRunnable(true));
    }

    /**
     * One resolution round. failureTimeout starts at 5000 ms. A failing round reschedules this
     * same object, so the doubled delay and the cleared notifyOnFailure flag carry into the retry,
     * while a successful round schedules a fresh instance that starts the backoff over.
     */
    public final class ResolveRunnable implements Runnable {
        private ResolveRunnable(boolean notifyOnFailure) {
            this.notifyOnFailure = notifyOnFailure;
            failureTimeout = 5000L;
        }

        private boolean notifyOnFailure;
        private long failureTimeout;

        private void resolveDomain(DomainState domainState, String domain, Object lock,
                                   ValueHolder<Integer> minTtlHolder) {
            int port = domainState.port;
            String ip = null;
            int ttl = 0;
            {
                // HTTP DNS
                try {
                    String httpDnsHost = "119.29.29.29";

                    String urlString =
                        "http://" + httpDnsHost + "/d?dn=" + domain + "&ttl=1";
                    String dnsResult = platform.fetchHttp(urlString);
                    IpListLogger.info("DnsResolver",
                        "ResolveRunnable: HTTP DNS [" + domain + "] response: " + dnsResult);
                    // Expects "ip;ip;...,ttl": for "a;b,120" the TTL becomes 120 and the IP "a".
                    // The TTL is parsed before the IP is assigned, so a reply without a parsable
                    // TTL leaves ip null; any exception, including one from a missing comma, lands
                    // in the empty catch.
                    String[] fields = dnsResult.split(",");
                    ttl = Integer.parseInt(fields[1]);
                    ip = fields[0].split(";")[0];
                } catch (Throwable ignored) {
                }
                if (!TextUtils.isEmpty(ip)) {
                    IpListLogger.debug("DnsResolver", "ResolveRunnable: HTTPDNS Resolution succeeded");
                    // An address that fails the echo test is dropped and the TTL set to 600, the
                    // same value used when HTTP DNS gave nothing, so addresses found by the system
                    // resolver are paired with a 600-second TTL.
                    long duration = testService(domain, ip, port);

                    if (duration < 0) {
                        ip = null;
                        ttl = 600;
                    }
                } else {
                    IpListLogger.debug("DnsResolver", "ResolveRunnable: HTTPDNS Resolution failed");
                    ttl = 600;
                }
            }

            if (TextUtils.isEmpty(ip)) {
                // System DNS
                try {
                    ip = platform.resolveViaSystemDns(domain);
                    // The flag is checked after the lookup has already run; it clears the result
                    // and throws so the round logs a failure. Being static, it affects every
                    // instance, and only this system DNS branch reads it, so HTTP DNS results
                    // still get through.
                    if (forceDnsFailure) {
                        ip = null;
                        throw new ForcedFailureException("FORCE_DNS_FAILURE");
                    }
                    IpListLogger.info("DnsResolver", "ResolveRunnable: System DNS Resolution succeeded: ["
                        + domain + "] result: " + ip);
                } catch (Throwable e) {
                    IpListLogger.info("DnsResolver",
                        "ResolveRunnable: System DNS Resolution failed: " + e.getMessage());
                }
                if (!TextUtils.isEmpty(ip)) {
                        long testResult = testService(domain, ip, port);
                        if (testResult < 0) {
                            ip = null;
                        }
                }
            }
            // The lock serialises the shared minimum-TTL update and the write to this domain's
            // snapshot copy across the batch's runnables; only domains that succeed can lower the
            // minimum.
            synchronized (lock) {
                if (ip != null) {
                    if (ttl < minTtlHolder.value) {
                        minTtlHolder.value = ttl;
                    }
                    // ISP is left empty for DNS results.
                    domainState.ipEntry = new IpListEntry(ip, port, "");
                }
            }
        }

        private static String keyOf(Pair<String, DomainState> pair) {
            return pair.first;
        }

        private static Pair<String, DomainState> toPair(Map.Entry<String, DomainState> entry) {
            // Copies only the port, giving each domain a blank state so the workers write to
            // copies and not to the live map entries outside the monitor.
            return Pair.create(entry.getKey(), new DomainState(entry.getValue().port));
        }

        private static void logServiceToUpdate(Pair<String, DomainState> serviceEntry) {
            IpListLogger.info("DnsResolver", "ResolveRunnable: servicesToUpdate: " + serviceEntry.first);

        }

        private static String[] newStringArray(int len) {
            return new String[len];
        }

        @Override
        public final void run() {
            IpListLogger.info("DnsResolver",
                "ResolveRunnable: DNS Update starts; mNotifyOnFailure = " + notifyOnFailure
                    + ", mFailureTimeout = " + failureTimeout);
            IpListLogger.debug("DnsResolver", "ResolveRunnable: DNS Timer cleared");
            // Cancels any pending timer 1 first, so a posted round from setup, a network change or
            // an invalidation takes the place of the scheduled one.
            ipStore.cancelTimer(1);

            // Returning here leaves no timer pending, so the next round has to come from a new
            // post such as onNetworkChanged.
            if (platform.isNetworkDisconnected()) {
                IpListLogger.debug("DnsResolver", "ResolveRunnable: no network");
                return;
            }

            List<Pair<String, DomainState>> servicesToUpdate;
            synchronized (DnsResolver.this) {
                // The snapshot is taken under the monitor so that the batch below runs without
                // holding it.
                servicesToUpdate = Stream.of(domainStates.entrySet())
                    .map(ResolveRunnable::toPair).toList();

                Stream.of(servicesToUpdate).forEach(ResolveRunnable::logServiceToUpdate);
            }

            // Starts at 600 seconds; each successful domain can only lower it.
            ValueHolder<Integer> minTtlHolder = new ValueHolder<>(600);
            Object lock = new Object();
            Runnable[] runnables = new Runnable[servicesToUpdate.size()];
            for (int i = 0; i < servicesToUpdate.size(); ++i) {
                String domain = servicesToUpdate.get(i).first;
                DomainState domainState = servicesToUpdate.get(i).second;
                runnables[i] = () -> resolveDomain(domainState, domain, lock, minTtlHolder);
            }
            // Results are read from the snapshot copies after this call, so the merge below relies
            // on every runnable having finished by then.
            ipStore.runAll(runnables);

            boolean somethingChanged = false;
            boolean failure = false;
            boolean notifyFailure = false;
            List<String> failedDomains = new ArrayList<>();

            String[] updateResult = null;
            synchronized (DnsResolver.this) {
                for (int i = 0; i < servicesToUpdate.size(); ++i) {
                    String domain = servicesToUpdate.get(i).first;
                    // Looks the domain up again because setupDomains may have replaced the map
                    // during the batch; a domain no longer present is skipped and left out of the
                    // update list.
                    DomainState domainState = domainStates.get(domain);
                    DomainState serviceIpEntry = servicesToUpdate.get(i).second;
                    if (domainState == null) {
                        servicesToUpdate.set(i, null);
                        continue;
                    }
                    // A success overwrites the live entry, even with an unchanged address, and
                    // counts as a change; a failure leaves the live entry's previous address in
                    // place and only records the domain.
                    if (serviceIpEntry.ipEntry != null) {
                        domainState.ipEntry = serviceIpEntry.ipEntry;
                        somethingChanged = true;
                    } else {
                        failure = true;
                        failedDomains.add(domain);
                        servicesToUpdate.set(i, null);
                    }
                }
                if (somethingChanged) {
                    IpListLogger.debug("DnsResolver", "onIpListUpdateUnsafe: " + dumpIpList());
                    updateResult = Stream.of(servicesToUpdate)
                        .filter(Predicate.Util.notNull()).map(ResolveRunnable::keyOf)
                        .toArray(ResolveRunnable::newStringArray);
                }
                // Any failed domain makes this a failure round, which takes precedence over the
                // TTL timer even if other domains succeeded. The retry uses the current delay and
                // stores double it, capped at 300000 ms, so successive failures wait 5, 10, 20,
                // 40, 80 and 160 s, and then 300 s each time.
                if (failure) {
                    IpListLogger.debug("DnsResolver", "ResolveRunnable: onFailure");
                    long nextTimeout = failureTimeout * 2;
                    if (nextTimeout > 300000L) {
                        nextTimeout = 300000L;
                    }
                    long nextFailureTimeout = failureTimeout;
                    failureTimeout = nextTimeout;
                    // Listeners are told about failures only once per series of retries
                    if (notifyOnFailure) {
                        notifyOnFailure = false;
                        notifyFailure = true;
                    }

                    IpListLogger.warn("DnsResolver",
                        "ResolveRunnable: DNS Timer cleared because we're starting a new one");
                    ipStore.cancelTimer(1);
                    IpListLogger.debug("DnsResolver",
                        "ResolveRunnable: DNS Timer scheduled in "
                            + nextFailureTimeout + "ms");
                    ipStore.scheduleTimer(this,
                        nextFailureTimeout, 1);
                } else if (somethingChanged) {
                    // Converts TTL seconds to milliseconds; for example, a minimum TTL of 120
                    // schedules the next round in 120000 ms.
                    long nextResolveTime = minTtlHolder.value * 1000;
                    IpListLogger.info("DnsResolver", "ResolveRunnable: onSuccess");

                    IpListLogger.warn("DnsResolver",
                        "ResolveRunnable: DNS Timer cleared because we're starting a new one");
                    ipStore.cancelTimer(1);
                    IpListLogger.debug("DnsResolver",
                        "ResolveRunnable: DNS Timer scheduled in "
                            + nextResolveTime + "ms");
                    // A fresh runnable with notifyOnFailure false, so after a success later
                    // failures retry from 5000 ms without telling the failure listener.
                    ipStore.scheduleTimer(new ResolveRunnable(false),
                        nextResolveTime, 1);
                }
            }

            // Listeners are called after the monitor is released, and the update list holds only
            // the domains that succeeded this round.
            if (updateResult != null) {
                notifyListener(updateResult);
            }
            // failedDomains is reported only on the first failing round of a runnable that was
            // created with notifyOnFailure set.
            if (notifyFailure && failureListener != null) {
                for (String failedDomain : failedDomains) {
                    failureListener.onFailure(failedDomain);
                }
            }
        }
    }

    @Nullable
    @Override
    public final synchronized ResolvedIpPort getResolvedIpPort(String domain) {
        // Returns null both for an unknown domain and for a known domain with no tested address
        // yet or with its address invalidated; a result is tagged with source "dns".
        DomainState domainState = domainStates.get(domain);
        if (domainState == null) {
            IpListLogger.warn("DnsResolver",
                "getResolvedIpPort: service not found: " + domain);
            return null;
        }
        IpListEntry serviceIpEntry = domainState.ipEntry;
        if (serviceIpEntry == null) {
            IpListLogger.warn("DnsResolver", "getResolvedIpPort: no resolved IP found");
            return null;
        }
        ResolvedIpPort ret = new ResolvedIpPort(domain, serviceIpEntry.ip, serviceIpEntry.port,
            serviceIpEntry.isp, "dns");
        IpListLogger.warn("DnsResolver", "getResolvedIpPort: ret = " + ret);
        return ret;
    }

    @Override
    public final String getResolverName() {
        return "dns";
    }

    @Override
    public final void onIpInvalid(ResolvedIpPort ipPort) {
        IpListLogger.info("DnsResolver", "onResolvedHostPortInvalid: " + ipPort);
        String domain = ipPort.getDomain();

        synchronized (DnsResolver.this) {
            DomainState ipEntry = this.domainStates.get(domain);
            if (ipEntry == null) {
                IpListLogger.warn("DnsResolver",
                    "getResolvedIpPort: service not found: " + domain);
                return;
            }
            if (!ResolverUtil.matches(ipPort, ipEntry.ipEntry)) {
                IpListLogger.warn("DnsResolver", "getResolvedIpPort: reported IpPort not matched");
                return;
            }
            // Clearing the entry makes getResolvedIpPort return null until a later round succeeds.
            ipEntry.ipEntry = null;
            IpListLogger.debug("DnsResolver", "onIpListUpdateUnsafe: " + dumpIpList());
        }
        notifyListener(domain);
        if (failureListener != null) {
            failureListener.onFailure(domain);
        }
        // The failure was already reported directly above, so the re-resolve is posted with
        // notifyOnFailure false to avoid a second failure notice from its first failed round.
        ipStore.post(new ResolveRunnable(false));
    }

    @Override
    public final void onNetworkChanged() {
        scheduleResolve();
    }

    @Override
    public final synchronized void reportFailure(ResolvedIpPort ipPort) {
        // Checked under the monitor. A matching report is only queued, and the address is dropped
        // later only if its own echo test fails.
        DomainState domainState = domainStates.get(ipPort.getDomain());
        if (domainState == null) {
            return;
        }
        if (ResolverUtil.matches(ipPort, domainState.ipEntry)) {
            invalidate(ipPort);
        }
    }

    private static String domainOf(DomainWithPreset domainWithPreset) {
        return domainWithPreset.domain;
    }

    private static String[] newStringArray(int len) {
        return new String[len];
    }

    @Override
    public final void setupDomains(List<DomainWithPreset> domains) {
        synchronized (this) {
            // Clearing discards every resolved address, so getResolvedIpPort returns null for
            // every domain until a posted round merges its results.
            domainStates.clear();

            for (DomainWithPreset domain : domains) {
                    // A domain listed twice keeps the later port and is also announced twice
                    // below.
                    domainStates.put(domain.domain, new DomainState(domain.port));
            }
            IpListLogger.debug("DnsResolver", "onIpListUpdateUnsafe: " + dumpIpList());
            scheduleResolve();
        }
        // Every configured domain is announced right away, even though its address may not be
        // resolved yet.
        notifyListener(Stream.of(domains)
            .map(DnsResolver::domainOf).toArray(DnsResolver::newStringArray));
    }
}
