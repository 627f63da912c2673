/*
 * Request body carrying a phone number, a signature and an SMS code. Only the code is renamed, to
 * sms_code, while phone and signature keep their field names. Like the other forms here it
 * implements INoProguard.
 */
package com.belnovia.belnovia.business.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class WeChatBindLoginForm implements INoProguard {
    private String phone;
    private String signature;
    @JSONField(name = "sms_code")
    private String smsCode;

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
