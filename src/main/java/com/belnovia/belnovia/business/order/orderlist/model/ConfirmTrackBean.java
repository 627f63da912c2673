/*
 * Carries one oslSeq string for a pickup confirmation; it has no JSONField, so its JSON key stays
 * oslSeq.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 确认已提货
 */
public class ConfirmTrackBean implements INoProguard {

    private String oslSeq;

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }
}
