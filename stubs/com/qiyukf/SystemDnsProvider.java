// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the phone's own resolver of the SDK's
//   server names.
package com.qiyukf;

public class SystemDnsProvider extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(SystemDnsProvider::new);

    @Override
    public ChannelType getType() {
        return ChannelType.DUAL;
    }
}
