package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request body for checking the SMS code sent for resetting the pay password.
 */
public class CheckCodeForm implements INoProguard {
    /**
     * 短信验证码
     */
    @JSONField(name = "code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
