// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a way to resolve the SDK's server
//   names, of one address family; it fails until activated.
package com.qiyukf;

public abstract class AlbumActionListener implements DnsProvider {
    private volatile LookupStatus status = LookupStatus.FAILED;

    public abstract ChannelType getType();

    @Override
    public LookupStatus getStatus() {
        return status;
    }

    @Override
    public void activate() {
        status = LookupStatus.RESOLVING;
    }
}
