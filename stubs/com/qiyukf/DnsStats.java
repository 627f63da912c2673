// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the HTTP DNS session: its id, the
//   address families in use and whether it fell back to plain HTTP.
package com.qiyukf;

import java.util.UUID;

public final class DnsStats {
    private static final DnsStats INSTANCE = new DnsStats();
    private final String sessionId = UUID.randomUUID().toString();
    private volatile ChannelType primaryType;
    private volatile ChannelType secondaryType;
    private volatile boolean fallback;
    private volatile long recordAppliedAt;

    private DnsStats() {
    }

    public static DnsStats getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPrimaryType(ChannelType type) {
        primaryType = type;
    }

    public void setSecondaryType(ChannelType type) {
        secondaryType = type;
    }

    public void setFallback(boolean value) {
        fallback = value;
    }

    public void onRecordApplied() {
        recordAppliedAt = System.currentTimeMillis();
    }
}
