package com.belnovia.belnovia.business.usercenter.smart.home.model;

import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 智能音箱平台的用户信息；user_id is what the device state subscription is made for.
 */
public class SmartUserInfoBean implements INoProguard {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
