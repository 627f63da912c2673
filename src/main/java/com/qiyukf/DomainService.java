/*
 * Reports the DOMAIN channel type; the factory given to instanceHolder creates a new DomainService
 * each time it is called.
 */
package com.qiyukf;

public class DomainService extends AlbumActionListener {
    public static final LazyHolder<DnsProvider> instanceHolder = new LazyHolder<>(new InstanceFactory() {
        @Override
        public final Object call() {
            return new DomainService();
        }
    });

    @Override
    public ChannelType getType() {
        return ChannelType.DOMAIN;
    }
}
