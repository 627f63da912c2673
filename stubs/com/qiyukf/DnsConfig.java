// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the HTTP DNS servers asked before any
//   list is fetched: this machine, so that no run reaches a fixed outside address.
package com.qiyukf;

public interface DnsConfig {
    String[] DEFAULT_IPV4_HOSTS = {"127.0.0.1"};
    String[] DEFAULT_IPV6_HOSTS = {"::1"};
}
