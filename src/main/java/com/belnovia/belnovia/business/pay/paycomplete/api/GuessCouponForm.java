/*
 * Request body with three values that fastjson turns into JSON; oslSeq is sent under the key
 * osl_seq, while kind and ono keep their own field names.
 */
package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class GuessCouponForm implements INoProguard {

    private int kind;

    private String ono;

    /**
     * Renamed on the wire so the snake_case key fills this camelCase field.
     */
    @JSONField(name = "osl_seq")
    private String oslSeq;

    public int getKind() {
        return kind;
    }

    public String getOno() {
        return ono;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }
}
