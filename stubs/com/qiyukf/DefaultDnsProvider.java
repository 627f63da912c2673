// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IPv4 resolver of the SDK's server
//   names.
package com.qiyukf;

public class DefaultDnsProvider extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(DefaultDnsProvider::new);

    @Override
    public ChannelType getType() {
        return ChannelType.IPV4;
    }
}
