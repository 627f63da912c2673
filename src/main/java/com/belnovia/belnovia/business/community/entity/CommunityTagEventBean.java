package com.belnovia.belnovia.business.community.entity;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The community tag chosen by the user and the scroll position of the tag row.
 */
public class CommunityTagEventBean implements INoProguard {
    private String id;
    private int offset;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
