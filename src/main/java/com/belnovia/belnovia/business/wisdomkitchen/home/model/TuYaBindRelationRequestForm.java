/*
 * Request form whose only field, userType, starts as "T", so a form sent without setUserType
 * carries that value; the setter may still store null.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @描述： 涂鸦绑定关系请求
 */

public class TuYaBindRelationRequestForm implements INoProguard {

    /**
     * 用户类型
     */
    private String userType = "T";

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
