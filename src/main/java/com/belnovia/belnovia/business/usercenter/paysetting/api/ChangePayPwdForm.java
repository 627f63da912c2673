/*
 * Request body for changing the pay password: the current password plus the new one entered twice.
 * Fastjson writes each field under the snake_case key named in its JSONField annotation. The
 * activity fills all three fields with EncryptUtils.encrypt output before it posts the form.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ChangePayPwdForm implements INoProguard {
    /**
     * 当前支付密码
     */
    @JSONField(name = "pay_password_old")
    private String payPasswordOld;

    /**
     * 新支付密码
     */
    @JSONField(name = "pay_password")
    private String payPassword;
    /**
     * 新密码确认
     */
    @JSONField(name = "pay_password_confirm")
    private String payPasswordConfirm;


    public String getPayPasswordOld() {
        return payPasswordOld;
    }

    public void setPayPasswordOld(String payPasswordOld) {
        this.payPasswordOld = payPasswordOld;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getPayPasswordConfirm() {
        return payPasswordConfirm;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayPasswordConfirm(String payPasswordConfirm) {
        this.payPasswordConfirm = payPasswordConfirm;
    }
}
