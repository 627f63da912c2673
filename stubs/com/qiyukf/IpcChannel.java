// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the link to the other process.
package com.qiyukf;

public interface IpcChannel {
    void send(String serviceId, String name, IpcMessage<?> message) throws Exception;
}
