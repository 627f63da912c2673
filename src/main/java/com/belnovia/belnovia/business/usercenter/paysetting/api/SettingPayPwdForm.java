/*
 * Request body for a first-time pay password, with the password and its confirmation under the
 * pay_password and pay_password_confirm keys. The activity puts the same encrypted value into
 * both.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SettingPayPwdForm implements INoProguard {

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
