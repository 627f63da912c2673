/*
 * Request form holding a home ID, user type and user ID. All three fields start with non-null
 * defaults, userType being "T", so a form sent without its setters still carries those values. The
 * setters store whatever they are given, null included, and nothing is validated.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @描述： 涂鸦创建信息请求
 */

public class TuYaCreateInfoRequestForm implements INoProguard {

    /**
     * 家庭id
     */
    private String homeId = "";

    /**
     * 用户类型
     */
    private String userType = "T";

    /**
     * 用户id
     */
    private String uid = "";

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
