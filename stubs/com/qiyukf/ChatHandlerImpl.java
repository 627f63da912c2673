// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the chat packets of the IM
//   link (notify: whether new messages are notified).
package com.qiyukf;

public class ChatHandlerImpl extends ChatHandler {
    public final boolean notify;

    public ChatHandlerImpl(boolean notify) {
        this.notify = notify;
    }
}
