// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): sends a push message setting to the IM
//   server.
package com.qiyukf;

public class PushMessageRequest extends BaseRequest {
    private final PushMessage message;

    public PushMessageRequest(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
