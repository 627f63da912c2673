/*
 * Holds the prepay response the server returns for a payment request, read with fastjson:
 * snake_case JSON keys map to fields through @JSONField names, and the WeChat payment parameters
 * arrive as a nested WxPayBean, the type WxPay.pay takes.
 */
package com.belnovia.belnovia.pay.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class PreparePayResultBean implements INoProguard {

    /***
     * 微信支付结果
     */
    @JSONField(name = "wechat_pay")
    private WxPayBean wechatPay;

    private String aliPay;

    @JSONField(name = "trade_no")   // 支付流水号
    private String tradeNo;

    @JSONField(name = "pay_type")   // 支付类型
    private int payType;

    /**
     * Also unannotated, so it reads the key status; when that key is absent the int stays at 0.
     */
    private int status;    // 状态

    @JSONField(name = "pay_channel")
    private String payChannel;   // 支付渠道

    /**
     * Unannotated like aliPay, so it is read from the key ext.
     */
    private String ext;


    public String getAliPay() {
        return aliPay;
    }

    public String getExt() {
        return ext;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public WxPayBean getWechatPay() {
        return wechatPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setWechatPay(WxPayBean wechatPay) {
        this.wechatPay = wechatPay;
    }
}
