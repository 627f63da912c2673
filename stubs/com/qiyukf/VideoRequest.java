// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request for video customer service
//   in a session.
package com.qiyukf;

public class VideoRequest {
    private final String sessionId;

    public VideoRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
