package com.belnovia.belnovia.business.community.entity;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Users that the current user follows; total is their count.
 */
public class FollowListBean implements INoProguard {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
