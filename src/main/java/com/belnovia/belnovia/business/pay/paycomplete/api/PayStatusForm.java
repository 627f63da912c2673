/*
 * Request body holding a single ono string, posted by both noticePay and querySpellInfo.
 */
package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 支付划单申请参数
 */
public class PayStatusForm implements INoProguard {

    private String ono;

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }
}
