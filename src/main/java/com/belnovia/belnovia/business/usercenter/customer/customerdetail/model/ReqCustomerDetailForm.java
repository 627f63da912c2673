/*
 * Carries the body of the customer detail request, with its fields bound to snake_case keys by
 * @JSONField.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqCustomerDetailForm implements INoProguard {

    @JSONField(name = "create_time")
    private long createTime;
    /**
     * userId stays null until set, and fastjson omits null fields by default, while an unset
     * createTime is still sent as 0.
     */
    @JSONField(name = "user_id")
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
