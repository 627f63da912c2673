package com.belnovia.belnovia.business.usercenter.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for the banners of one position ("member", "exchange").
 */
public class UserCenterBannerForm implements INoProguard {

    private String position;

    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
}
