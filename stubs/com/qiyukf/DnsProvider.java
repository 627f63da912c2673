// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one way to resolve the SDK's server
//   names.
package com.qiyukf;

public interface DnsProvider {
    LookupStatus getStatus();

    void activate();
}
