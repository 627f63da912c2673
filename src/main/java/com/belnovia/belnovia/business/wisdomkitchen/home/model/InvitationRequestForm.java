/*
 * Request object pairing an inviteId with an int isApprove. isApprove starts at 0 and inviteId at
 * null until their setters run, and no value range is enforced.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class InvitationRequestForm implements INoProguard {
   private String inviteId;
   private int isApprove;//是否同意邀请

    public String getInviteId() {
        return inviteId;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }
}
