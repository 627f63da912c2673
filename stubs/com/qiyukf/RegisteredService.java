// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a service kept in a registry, told
//   when it is added and removed.
package com.qiyukf;

public interface RegisteredService {
    ServiceKey getUniqueId();

    void onRegistered();

    void onUnregistered();
}
