/*
 * Request body passed to LoginApi.sendSmsCode, carrying a phone number and a scene string, both
 * serialized under their field names because neither has a JSONField override.
 */
package com.belnovia.belnovia.business.login.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @description : 向服务器发送短信验证码接口
 */
public class SmsAuthCodeForm implements INoProguard {
    private String phone;

    // 调用场景
    private String scene;

    public String getPhone() {
        return phone;
    }


    public String getScene() {
        return scene;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

}
