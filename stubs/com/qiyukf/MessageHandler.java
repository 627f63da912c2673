// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an inbound handler of the socket
//   pipeline: what it reads goes to the next handler.
package com.qiyukf;

public abstract class MessageHandler {
    protected MessageHandler next;

    public void onRead(Object msg) {
        if (next != null) {
            next.onRead(msg);
        }
    }

    public void onActive() {
        if (next != null) {
            next.onActive();
        }
    }

    public void onInactive() {
        if (next != null) {
            next.onInactive();
        }
    }
}
