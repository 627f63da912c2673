// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a service that can't be registered.
package com.qiyukf;

public class RegistryException extends Exception {
    public RegistryException(String message) {
        super(message);
    }
}
