// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a step of the domain chain that keeps
//   the domains that were looked up.
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class DnsListenerImpl implements DnsListener {
    private final List<String> requested = new ArrayList<>();

    @Override
    public Object intercept(Listener2.Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }

    @Override
    public void accept(List<String> domains) {
        requested.addAll(domains);
    }

    public void onRequest(List<String> domains) {
        accept(domains);
    }
}
