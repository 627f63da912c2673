// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the HTTP DNS state shared by its
//   clients: the domain steps.
package com.qiyukf;

public final class IpCache {
    private static final DnsListenerGroup GROUP = new DnsListenerGroup();

    private IpCache() {
    }

    public static DnsListenerGroup getListenerGroup() {
        return GROUP;
    }
}
