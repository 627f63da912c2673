/*
 * Handles the server reply to a request issued before a message forward, then continues through
 * MessageForwarder.forward with the same timestamp, target, extra and result listener. A
 * successful reply carrying a non-empty session id makes that id the first argument and passes the
 * original id second. Any failure or empty id forwards with the original id and null.
 */
package com.qiyukf;

import android.text.TextUtils;

class ForwardingCallback extends PacketResponseHandler {
    
    public final MessageForwarder owner;
    public final String sessionId;
    public final long timestamp;
    public final ForwardTarget target;
    public final String extra;
    public final ForwardResultListener callback;
    
    @Override
    public void onResult(BasePacket packet) {
        if (packet.isSuccess()) {
            // Assumes every successful reply to this request is a SessionIdResponse.
            SessionIdResponse result = (SessionIdResponse) packet;
            String newSessionId = result.getSessionId();

            if (!TextUtils.isEmpty(newSessionId)) {
                MessageForwarder.forward(owner, newSessionId, sessionId, timestamp, target, extra, callback);
                return;
            }
        }
        MessageForwarder.forward(owner, sessionId, null, timestamp, target, extra, callback);
    }
    
    public ForwardingCallback(MessageForwarder owner, BaseRequest request, String sessionId, long timestamp,
                              ForwardTarget target, String extra, ForwardResultListener callback) {
        super(request);
        this.owner = owner;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
    }
}
