// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IPv6 resolver of the SDK's server
//   names.
package com.qiyukf;

public class AlternateDnsProvider extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(AlternateDnsProvider::new);

    @Override
    public ChannelType getType() {
        return ChannelType.IPV6;
    }
}
