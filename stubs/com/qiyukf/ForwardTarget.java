// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the session a message is forwarded to.
package com.qiyukf;

public class ForwardTarget {
    public final String sessionId;

    public ForwardTarget(String sessionId) {
        this.sessionId = sessionId;
    }
}
