// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the domains to resolve over HTTP DNS,
//   and whether over plain HTTP.
package com.qiyukf;

import java.util.List;

public class DnsRequest {
    private final List<String> domains;
    private final boolean useHttp;

    public DnsRequest(List<String> domains, boolean useHttp) {
        this.domains = domains;
        this.useHttp = useHttp;
    }

    public List<String> getDomains() {
        return domains;
    }

    public boolean useHttp() {
        return useHttp;
    }
}
