// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): forwards a message of a session to
//   another session over the IM link. No IM link is open here, so a forward ends with 415 (not connected).
package com.qiyukf;

public class MessageForwarder {
    public static void forward(MessageForwarder owner, String sessionId, String oldSessionId, long timestamp,
                               ForwardTarget target, String extra, ForwardResultListener callback) {
        if (callback != null) {
            callback.onResult(415);
        }
    }
}
