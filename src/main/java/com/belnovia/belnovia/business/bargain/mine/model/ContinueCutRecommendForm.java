package com.belnovia.belnovia.business.bargain.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request form for the goods recommended under a bargain.
 */
public class ContinueCutRecommendForm implements INoProguard {
    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
