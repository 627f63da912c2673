// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the outcome of a write or close on the
//   socket.
package com.qiyukf;

public class ChannelPromise {
    private volatile boolean done;
    private volatile Throwable failure;

    public void setSuccess() {
        done = true;
    }

    public void setFailure(Throwable cause) {
        failure = cause;
        done = true;
    }
}
