// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request for an HTTP DNS session: its
//   body, the address families asked and the servers tried so far.
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class SessionRequest {
    private final String body;
    private final ChannelType scope;
    private final ChannelType extra;
    private final List<String> usedHosts = new ArrayList<>();
    private int retryCount;

    public SessionRequest(String body, ChannelType scope, ChannelType extra) {
        this.body = body;
        this.scope = scope;
        this.extra = extra;
    }

    public String getBody() {
        return body;
    }

    public ChannelType getScope() {
        return scope;
    }

    public ChannelType getExtra() {
        return extra;
    }

    public List<String> getUsedHost() {
        return usedHosts;
    }

    public void setHost(String host) {
        if (host != null) {
            usedHosts.add(host);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetryCount() {
        retryCount++;
    }
}
