// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a step the domains to resolve go
//   through, told of the domains that were looked up.
package com.qiyukf;

import java.util.List;

public interface DnsListener extends Listener2 {
    void accept(List<String> domains) throws Exception;
}
