package com.belnovia.belnovia.business.login.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短信验证码登录请求参数
 */
public class LoginBySmsForm implements INoProguard {

    @JSONField(name = "phone")
    private String phone;

    @JSONField(name = "sms_code")
    private String smsCode;

    @JSONField(name = "partner_id")
    private String partnerId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
