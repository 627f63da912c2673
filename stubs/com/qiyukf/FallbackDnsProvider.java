// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the last resort for the SDK's server
//   names: the names themselves.
package com.qiyukf;

public class FallbackDnsProvider extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(FallbackDnsProvider::new);

    @Override
    public ChannelType getType() {
        return ChannelType.DOMAIN;
    }
}
