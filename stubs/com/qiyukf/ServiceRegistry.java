// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): keeps services by unique id.
package com.qiyukf;

public interface ServiceRegistry<K extends ServiceKey, V extends RegisteredService> {
    void setListener(RegistryListener listener);

    V register(V service) throws RegistryException;

    V unregister(V service);

    void init();

    void destroy();
}
