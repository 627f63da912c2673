/*
 * Request body for LoginApi.quickLogin, holding an ISP token and a partner id that fastjson writes
 * under the snake_case keys isp_token and partner_id given by the JSONField annotations.
 */
package com.belnovia.belnovia.business.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SyLoginForm implements INoProguard {
    @JSONField(name = "isp_token")
    private String ispToken;
    @JSONField(name = "partner_id")
    private String partnerId;

    public String getIspToken() {
        return ispToken;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setIspToken(String ispToken) {
        this.ispToken = ispToken;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
