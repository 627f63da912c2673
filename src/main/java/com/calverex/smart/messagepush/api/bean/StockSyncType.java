package com.calverex.smart.messagepush.api.bean;

/** The kind of stock operation; its type is what StockSyncDataBean.syncType carries. */
public enum StockSyncType {
    ADD(0),
    DELETE(1),
    SORT(2),
    CHECK_AND_COVER(3),
    REFRESH(4);

    private final int type;

    StockSyncType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
