/*
 * Resolves a host name to an IP and port by asking a fixed chain of resolvers: DNS first, then the
 * fetched IP list, then presets. The first non-null answer is returned. Domain setup and
 * network-change events go to every resolver, while a failure report goes only to the resolver
 * whose name equals the result's source. The DNS and online resolvers share one failure callback
 * built around this provider, through which findNewCandidate re-resolves a domain and reports a
 * non-preset answer as failed. A Builder collects the name, the optional update callback, the
 * bypass flag and the required platform service.
 */
package com.tencent.tvs.common.iplist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.tencent.tvs.common.iplist.resolver.BaseResolver;
import com.tencent.tvs.common.iplist.resolver.DnsResolver;
import com.tencent.tvs.common.iplist.resolver.IpResolver;
import com.tencent.tvs.common.iplist.resolver.OnlineResolver;
import com.tencent.tvs.common.iplist.resolver.PresetResolver;
import com.tencent.tvs.common.iplist.util.IpListLogger;
import com.belnovia.belnovia.business.spellgroup.mine.ui.BoundCallback;

import iplist.IpListCallbackAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HostPortProvider implements IpResolver {
    private static final String TAG = "HostPortProvider";
    /**
     * Order is priority: getResolvedIpPort and the fan-out methods walk this list in insertion
     * order. The list is filled only in the constructor and never changed afterwards.
     */
    private final List<BaseResolver> resolvers = new ArrayList<>();

    /**
     * Receives a resolver name and its text contents. The notify helpers below pass the fixed
     * names "dns", "ip_list" and "preset", and skip the call when no callback was given.
     */
    public interface OnResolverUpdateCallback {
        void onResolverUpdate(String resolverName, String contents);
    }

    public interface FailureListener {
        void onFailure(String domain);
    }

    public static class Builder {
        private OnResolverUpdateCallback callback = null;
        private boolean bypassFetchedIpListCheck = false;
        /**
         * Used when setName is not called; it is passed unchanged to each resolver.
         */
        private String name = "ip_list_default";
        private PlatformService platformService = null;

        public Builder setBypassFetchedIpListCheck(boolean bypassFetchedIpListCheck) {
            this.bypassFetchedIpListCheck = bypassFetchedIpListCheck;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnResolverUpdateCallback(OnResolverUpdateCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setPlatformService(PlatformService platformService) {
            this.platformService = platformService;
            return this;
        }

        /**
         * Throws NullPointerException with the given message when setPlatformService was never
         * called. The update callback may stay null, and the bypass flag defaults to false.
         */
        public HostPortProvider build() {
            Objects.requireNonNull(this.platformService, "Platform services is not specified");
            return new HostPortProvider(this.name, this.platformService, this.callback, this.bypassFetchedIpListCheck);
        }
    }

    private HostPortProvider(String name, PlatformService platformService, OnResolverUpdateCallback onResolverUpdateCallback, boolean bypassFetchedIpListCheck) {
        // Shared failure callback for the DNS and IP-list resolvers
        BoundCallback findNewCandidateCallback = new BoundCallback(this, platformService, 13);
        // The order of these adds fixes lookup priority, so a DNS answer wins over the online
        // list, which wins over presets.
        this.resolvers.add(new DnsResolver(name, platformService, findNewCandidateCallback, new IpListCallbackAdapter(onResolverUpdateCallback, 0)));
        // Only the online resolver receives the bypass flag.
        this.resolvers.add(new OnlineResolver(name, platformService, bypassFetchedIpListCheck, findNewCandidateCallback, new IpListCallbackAdapter(onResolverUpdateCallback, 1)));
        // The preset resolver gets no failure callback, so it never triggers findNewCandidate.
        this.resolvers.add(new PresetResolver(name, platformService, new IpListCallbackAdapter(onResolverUpdateCallback, 2)));
    }

    public HostPortProvider(String name, PlatformService platformService, OnResolverUpdateCallback onResolverUpdateCallback, boolean bypassFetchedIpListCheck, byte unused) {
        this(name, platformService, onResolverUpdateCallback, bypassFetchedIpListCheck);
    }

    @Override
    @Nullable
    public ResolvedIpPort getResolvedIpPort(String host) {
        // Example: if DNS returns null and the online resolver returns an entry, that entry is
        // logged and returned, and the preset resolver is never asked.
        for (BaseResolver baseResolver : this.resolvers) {
            ResolvedIpPort result = baseResolver.getResolvedIpPort(host);
            if (result != null) {
                IpListLogger.info(TAG, "getResolvedIpPort: Found IP:PORT = " + result);
                return result;
            }
        }
        // Reached only when every resolver, presets included, had nothing for the host.
        IpListLogger.warn(TAG, "getResolvedIpPort: Found IP:PORT = null");
        return null;
    }

    @Override
    public void onNetworkChanged() {
        IpListLogger.info(TAG, "onNetworkChanged");
        for (BaseResolver baseResolver : this.resolvers) {
            baseResolver.onNetworkChanged();
        }
    }

    @Override
    public void reportFailure(ResolvedIpPort ipPort) {
        if (ipPort == null) {
            IpListLogger.warn(TAG, "reportFailure: resolvedIpPort = null");
            return;
        }
        // Matching uses exact string equality of the result's source and the resolver name. The
        // loop stops at the first match, so one report reaches at most one resolver.
        for (BaseResolver baseResolver : this.resolvers) {
            if (TextUtils.equals(ipPort.getSource(), baseResolver.getResolverName())) {
                IpListLogger.info(TAG, "reportFailure: Reporting " + ipPort + " to resolver " + baseResolver.getResolverName());
                baseResolver.reportFailure(ipPort);
                return;
            }
        }
        IpListLogger.warn(TAG, "Source " + ipPort.getSource() + " not found, failure not reported!");
    }

    @Override
    public void setupDomains(List<DomainWithPreset> domainsWithPreset) {
        StringBuilder sb = new StringBuilder("setupDomains: domainsWithPreset = ");
        // Each DomainWithPreset becomes one formatted line, and the lines are joined with newlines
        // only for the log message. An empty list leaves joined null, which StringBuilder appends
        // as "null".
        Stream stream = Stream.of(domainsWithPreset).map(HostPortProvider::formatPreset);
        Object joined = null;
        while (stream.iterator().hasNext()) {
            joined = accessJoinStrings(joined, (String) stream.iterator().next());
        }
        IpListLogger.info(TAG, sb.append(joined).toString());
        // After logging, every resolver receives the same list object unchanged.
        for (BaseResolver baseResolver : this.resolvers) {
            baseResolver.setupDomains(domainsWithPreset);
        }
    }

    /**
     * Re-resolves a domain through the full chain. If the new answer does not come from presets,
     * it is reported as failed to the resolver it came from. If the network is disconnected,
     * nothing is resolved and only a warning is logged.
     */
    private void findNewCandidate(PlatformService platformService, String domain) {
        String message;
        IpListLogger.warn(TAG, "FindNewCandidateCallback: Find Candidate starts: domain = " + domain);
        if (platformService.isNetworkDisconnected()) {
            message = "FindNewCandidateCallback: network disconnected";
        } else {
            ResolvedIpPort resolvedIpPort = getResolvedIpPort(domain);
            if (resolvedIpPort == null) {
                message = "FindNewCandidateCallback: resolvedIpPort = null";
            } else {
                // A preset answer is never reported as failed, so the chain's last fallback stays
                // in place and only a warning is logged.
                if (!"preset".equals(resolvedIpPort.getSource())) {
                    reportFailure(resolvedIpPort);
                    return;
                }
                message = "FindNewCandidateCallback: resolvedIpPort is from Preset";
            }
        }
        IpListLogger.warn(TAG, message);
    }

    /**
     * Example: domain "x" with two entries gives "Domain: x, preset: [" followed by both entries
     * separated by ", ". The prefix, the joined entries and "]" are then passed to the helper that
     * builds the returned string.
     */
    private static String formatPreset(DomainWithPreset domainWithPreset) {
        StringBuilder sb = new StringBuilder("Domain: ").append(domainWithPreset.domain).append(", preset: [");
        Stream stream = Stream.of(domainWithPreset.presetIpList);
        Object joined = null;
        while (stream.iterator().hasNext()) {
            joined = accessJoinEntries(joined, (IpListEntry) stream.iterator().next());
        }
        return androidx.appcompat.widget.a_2.t(sb, joined, "]");
    }

    /**
     * Starts from null, so the first entry is taken as-is and each later one is appended after a
     * comma and space; for example, e1 then e2 gives "e1, e2".
     */
    private static Object joinEntries(Object joined, IpListEntry ipListEntry) {
        if (joined == null) {
            return ipListEntry;
        }
        return joined + ", " + ipListEntry;
    }

    /**
     * Same accumulation as joinEntries but with newline separators; for example, "a" then "b"
     * gives "a\nb".
     */
    private static Object joinStrings(Object joined, String line) {
        if (joined == null) {
            return line;
        }
        return joined + "\n" + line;
    }

    private static void notifyPreset(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        if (onResolverUpdateCallback != null) {
            onResolverUpdateCallback.onResolverUpdate("preset", contents);
        }
    }

    private static void notifyIpList(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        if (onResolverUpdateCallback != null) {
            onResolverUpdateCallback.onResolverUpdate("ip_list", contents);
        }
    }

    private static void notifyDns(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        if (onResolverUpdateCallback != null) {
            onResolverUpdateCallback.onResolverUpdate("dns", contents);
        }
    }

    // Static entry points to the private helpers
    public static void accessNotifyIpList(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        notifyIpList(onResolverUpdateCallback, contents);
    }

    /**
     * Takes the same provider and platform service that the constructor hands to the shared
     * failure callback, letting code outside this class run the private findNewCandidate.
     */
    public static void accessFindNewCandidate(HostPortProvider hostPortProvider, PlatformService platformService, String domain) {
        hostPortProvider.findNewCandidate(platformService, domain);
    }

    public static String accessFormatPreset(DomainWithPreset domainWithPreset) {
        return formatPreset(domainWithPreset);
    }

    public static Object accessJoinStrings(Object joined, String line) {
        return joinStrings(joined, line);
    }

    public static void accessNotifyPreset(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        notifyPreset(onResolverUpdateCallback, contents);
    }

    public static Object accessJoinEntries(Object joined, IpListEntry ipListEntry) {
        return joinEntries(joined, ipListEntry);
    }

    public static void accessNotifyDns(OnResolverUpdateCallback onResolverUpdateCallback, String contents) {
        notifyDns(onResolverUpdateCallback, contents);
    }
}
