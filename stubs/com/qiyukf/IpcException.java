// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a failure to reach the other process.
package com.qiyukf;

public class IpcException extends Exception {
    public IpcException(String message) {
        super(message);
    }
}
