package com.tencent.tvs.common.iplist.resolver;

import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.IpListEntry;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;
import com.tencent.tvs.common.iplist.platform.PlatformService;
import com.tencent.tvs.common.iplist.util.IpListLogger;
import com.tencent.tvs.common.iplist.util.ResolverUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The last resolver: the addresses shipped with each domain, tried in their listed order. An
// address that fails its echo test is passed over until the network changes or the domains are
// set up again.
public final class PresetResolver extends BaseResolver {
    public interface PresetUpdateListener {
        void onIpListUpdate(String domain);
    }

    private final PresetUpdateListener listener;
    private final Map<String, List<IpListEntry>> presets = new HashMap<>();
    // Index of the preset entry currently handed out, per domain.
    private final Map<String, Integer> current = new HashMap<>();

    public PresetResolver(String domain, PlatformService platform, PresetUpdateListener listener) {
        super(domain, platform);
        this.listener = listener;
    }

    private IpListEntry currentEntry(String domain) {
        List<IpListEntry> entries = presets.get(domain);
        Integer index = current.get(domain);
        if (entries == null || index == null || index >= entries.size()) {
            return null;
        }
        return entries.get(index);
    }

    private void notifyListener(String domain) {
        if (listener != null) {
            listener.onIpListUpdate(domain);
        }
    }

    @Override
    public synchronized ResolvedIpPort getResolvedIpPort(String domain) {
        IpListEntry entry = currentEntry(domain);
        if (entry == null) {
            IpListLogger.warn("PresetResolver", "getResolvedIpPort: no preset IP left for " + domain);
            return null;
        }
        return new ResolvedIpPort(domain, entry.ip, entry.port, entry.isp, "preset");
    }

    @Override
    public String getResolverName() {
        return "preset";
    }

    @Override
    public void onIpInvalid(ResolvedIpPort ipPort) {
        String domain = ipPort.getDomain();
        synchronized (this) {
            if (!ResolverUtil.matches(ipPort, currentEntry(domain))) {
                return;
            }
            current.put(domain, current.get(domain) + 1);
        }
        IpListLogger.info("PresetResolver", "onIpInvalid: moving on from " + ipPort);
        notifyListener(domain);
    }

    @Override
    public void onNetworkChanged() {
        List<String> domains;
        synchronized (this) {
            domains = new ArrayList<>(current.keySet());
            for (String domain : domains) {
                current.put(domain, 0);
            }
        }
        for (String domain : domains) {
            notifyListener(domain);
        }
    }

    @Override
    public synchronized void reportFailure(ResolvedIpPort ipPort) {
        if (ResolverUtil.matches(ipPort, currentEntry(ipPort.getDomain()))) {
            invalidate(ipPort);
        }
    }

    @Override
    public void setupDomains(List<DomainWithPreset> domainsWithPreset) {
        synchronized (this) {
            presets.clear();
            current.clear();
            for (DomainWithPreset domain : domainsWithPreset) {
                presets.put(domain.domain, domain.presetIpList == null
                        ? new ArrayList<>() : new ArrayList<>(domain.presetIpList));
                current.put(domain.domain, 0);
            }
        }
        for (DomainWithPreset domain : domainsWithPreset) {
            notifyListener(domain.domain);
        }
    }
}
