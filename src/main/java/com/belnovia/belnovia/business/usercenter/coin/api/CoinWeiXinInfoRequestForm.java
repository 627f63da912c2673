package com.belnovia.belnovia.business.usercenter.coin.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 获取微信信息: the code the WeChat authorisation returned.
 */
public class CoinWeiXinInfoRequestForm implements INoProguard {

    private String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
