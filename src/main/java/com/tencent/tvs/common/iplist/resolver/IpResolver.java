package com.tencent.tvs.common.iplist.resolver;

import com.tencent.tvs.common.iplist.data.DomainWithPreset;
import com.tencent.tvs.common.iplist.data.ResolvedIpPort;

import java.util.List;

/**
 * Resolves the domains it was set up with to an IP and port, and learns from failures reported on
 * the addresses it gave out.
 */
public interface IpResolver {

    ResolvedIpPort getResolvedIpPort(String domain);

    void onNetworkChanged();

    void reportFailure(ResolvedIpPort ipPort);

    void setupDomains(List<DomainWithPreset> domainsWithPreset);
}
