/*
 * Holds one invoice-type option bound by fastjson: kp_name is a String, kp_value an int code and
 * can_use an int flag, each reading null or 0 when its key is absent.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 发票类型
 */
public class InvoiceTypeBean implements INoProguard {

    /**
     * An int rather than a boolean, so any value sent is kept as is.
     */
    @JSONField(name = "can_use")
    private int canUse;
    @JSONField(name = "kp_name")
    private String kpName;
    @JSONField(name = "kp_value")
    private int kpValue;

    public int getCanUse() {
        return canUse;
    }

    public String getKpName() {
        return kpName;
    }

    public int getKpValue() {
        return kpValue;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public void setKpName(String kpName) {
        this.kpName = kpName;
    }

    public void setKpValue(int kpValue) {
        this.kpValue = kpValue;
    }
}
