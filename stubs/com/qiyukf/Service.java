// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a service found in a registry by name.
package com.qiyukf;

public interface Service extends RegisteredService {
}
