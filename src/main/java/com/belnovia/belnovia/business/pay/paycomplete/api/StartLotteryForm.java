package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of a lottery draw.
 */
public class StartLotteryForm implements INoProguard {

    @JSONField(name = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
