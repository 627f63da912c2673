// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the HTTP DNS resolver of the SDK's
//   server names (both address families).
package com.qiyukf;

public class HttpDnsProvider extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(HttpDnsProvider::new);

    @Override
    public ChannelType getType() {
        return ChannelType.DUAL;
    }
}
