/*
 * Carries the fields of an order prepay request, which PayApi posts as the request body. Through
 * fastjson, payType and retUrl are serialized as "pay_type" and "ret_url", while ono, scene and
 * subject keep their own field names.
 */
package com.belnovia.belnovia.pay.alipay;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class PreparePayForm implements INoProguard{

    private String ono;//订单编号
    /**
     * The JSONField names fix the wire keys, so renaming these fields in Java does not change the
     * JSON that is sent.
     */
    @JSONField(name = "pay_type")
    private int payType;//支付类型
    @JSONField(name = "ret_url")
    private String retUrl;//支付后跳转地址

    private String scene;//支付场景
    private String subject;//支付说明

    public String getOno() {
        return ono;
    }

    public int getPayType() {
        return payType;
    }

    public String getRetUrl() {
        return retUrl;
    }

    public String getScene() {
        return scene;
    }

    public String getSubject() {
        return subject;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
