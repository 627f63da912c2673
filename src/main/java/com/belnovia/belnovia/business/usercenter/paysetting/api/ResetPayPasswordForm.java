/*
 * Request body for resetting the pay password after SMS verification: the SMS code plus the new
 * password twice. The code field has no JSONField name, so fastjson writes it under its own name,
 * code, while the two password fields use snake_case keys.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ResetPayPasswordForm implements INoProguard {
    /**
     * 短信验证码
     */
    private String code;
    /**
     * 支付密码
     */
    @JSONField(name = "pay_password")
    private String payPassword;

    /**
     * 新密码确认
     */
    @JSONField(name = "pay_password_confirm")
    private String payPasswordConfirm;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPayPasswordConfirm() {
        return payPasswordConfirm;
    }

    public void setPayPasswordConfirm(String payPasswordConfirm) {
        this.payPasswordConfirm = payPasswordConfirm;
    }
}
