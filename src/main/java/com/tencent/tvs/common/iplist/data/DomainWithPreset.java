package com.tencent.tvs.common.iplist.data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A domain to resolve, the port of its service and the IP list built into the app for it, used
 * when nothing better is known.
 */
public class DomainWithPreset {
    public final String domain;
    public final int port;
    public final List<IpListEntry> presetIpList;

    public DomainWithPreset(String domain, int port, List<IpListEntry> presetIpList) {
        this.domain = domain;
        this.port = port;
        this.presetIpList = presetIpList;
    }

    @NonNull
    @Override
    public String toString() {
        return "DomainWithPreset[" + domain + ":" + port + ", " + presetIpList + "]";
    }
}
