// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one value posted to an observable
//   shared between processes, with its id.
package com.qiyukf;

import java.util.UUID;

public class IpcMessage<T> {
    private final String id = UUID.randomUUID().toString();
    private final T data;

    public IpcMessage(T data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }
}
