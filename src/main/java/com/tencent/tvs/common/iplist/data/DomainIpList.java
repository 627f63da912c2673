package com.tencent.tvs.common.iplist.data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The IP list currently known for one domain and its service port; resolvers replace its entries
 * in place.
 */
public class DomainIpList {
    public final String domain;
    public final int port;
    public final List<IpListEntry> ipList;

    public DomainIpList(String domain, int port, List<IpListEntry> ipList) {
        this.domain = domain;
        this.port = port;
        this.ipList = ipList;
    }

    @NonNull
    @Override
    public String toString() {
        return "DomainIpList[" + domain + ":" + port + ", " + ipList + "]";
    }
}
