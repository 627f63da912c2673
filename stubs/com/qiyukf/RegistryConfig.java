// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the settings a service registry is set
//   up with.
package com.qiyukf;

public class RegistryConfig implements RegistryListener {
}
