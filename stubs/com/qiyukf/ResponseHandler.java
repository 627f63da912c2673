// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the responses of one service.
package com.qiyukf;

public abstract class ResponseHandler {
    public void onReport(BasePacket packet) {
    }

    public void handleMessage(Response packet) {
    }

    public void onReceive(BasePacket packet) {
    }

    /** The result of a request; the SDK's request layer, which would wait on it, is not here. */
    protected void onResult(BasePacket response, Object result) {
    }

    protected void notifyResult(BasePacket response, Object result) {
        onResult(response, result);
    }
}
