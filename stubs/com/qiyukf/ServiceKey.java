// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the unique id of a registered service.
package com.qiyukf;

public interface ServiceKey {
    String getName();
}
