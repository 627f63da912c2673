// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the bounds of a thread history query.
package com.qiyukf.nimlib.sdk.msg.model;

public class QueryThreadTalkHistoryOption {
    private long fromTime;
    private long toTime;
    private long excludeMessageServerId;
    private int limit = 100;
    private QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
    private boolean persist;

    public QueryThreadTalkHistoryOption(long fromTime, long toTime, int limit, QueryDirectionEnum direction,
                                        boolean persist) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.limit = limit;
        this.direction = direction;
        this.persist = persist;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public long getExcludeMessageServerId() {
        return excludeMessageServerId;
    }

    public int getLimit() {
        return limit;
    }

    public QueryDirectionEnum getDirection() {
        return direction;
    }

    public boolean isPersist() {
        return persist;
    }
}
