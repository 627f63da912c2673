package com.belnovia.belnovia.pay.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * WeChat pay order as the shop server prepares it (the fields of a WeChat pay request).
 */
public class WxPayBean implements INoProguard {

    @JSONField(name = "appid")
    private String appId;

    @JSONField(name = "partnerid")
    private String partnerId;

    @JSONField(name = "prepayid")
    private String prepayId;

    @JSONField(name = "noncestr")
    private String nonceStr;

    @JSONField(name = "timestamp")
    private String timesTamp;

    @JSONField(name = "package")
    private String packageX;

    @JSONField(name = "sign")
    private String sign;

    /** 1 when the server wants the payment made in the WeChat mini program instead of the app SDK. */
    private int wangYin;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(String timesTamp) {
        this.timesTamp = timesTamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getWangYin() {
        return wangYin;
    }

    public void setWangYin(int wangYin) {
        this.wangYin = wangYin;
    }
}
