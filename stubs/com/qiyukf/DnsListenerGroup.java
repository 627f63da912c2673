// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the steps the domains to resolve go
//   through.
package com.qiyukf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DnsListenerGroup {
    private final List<DnsListener> listeners = new CopyOnWriteArrayList<>();

    public List<DnsListener> getListeners() {
        return listeners;
    }

    /** The domains left after every step; a step that fails keeps them as they were. */
    public Object filterDomains(List<String> domains) {
        try {
            return new ListChain(listeners, 0, domains).proceed(domains);
        } catch (Exception e) {
            return domains;
        }
    }
}
