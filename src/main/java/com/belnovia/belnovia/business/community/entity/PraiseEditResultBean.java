package com.belnovia.belnovia.business.community.entity;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Answer of a praise change; position is set by the client to find the item again.
 */
public class PraiseEditResultBean implements INoProguard {
    private int position;
    private int status;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
