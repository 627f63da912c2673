// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): listens to a service registry.
package com.qiyukf;

public interface RegistryListener {
}
