package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request body for checking the user's pay password; callers pass the encrypted password.
 */
public class CheckPayPasswordForm implements INoProguard {
    /**
     * 支付密码
     */
    @JSONField(name = "pay_password")
    private String payPassword;

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
