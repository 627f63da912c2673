package com.belnovia.belnovia.business.secret.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 导出个人信息请求参数：接收导出文件的邮箱
 */
public class ExportUserInfoRequestForm implements INoProguard {

    @JSONField(name = "email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
