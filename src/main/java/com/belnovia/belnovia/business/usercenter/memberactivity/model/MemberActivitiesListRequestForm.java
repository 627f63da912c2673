package com.belnovia.belnovia.business.usercenter.memberactivity.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for the activities of one position (e.g. "member_activity").
 */
public class MemberActivitiesListRequestForm implements INoProguard {

    private String position;

    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
}
