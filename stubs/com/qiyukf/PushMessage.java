// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a push message setting sent to the IM
//   server, and whether the server took it.
package com.qiyukf;

public class PushMessage {
    private volatile boolean handled;

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
