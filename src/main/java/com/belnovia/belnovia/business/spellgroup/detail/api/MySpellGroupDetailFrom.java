package com.belnovia.belnovia.business.spellgroup.detail.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the detail of one of my group buys.
 */
public class MySpellGroupDetailFrom implements INoProguard {
    @JSONField(name = "apply_id")
    private int applyId;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }
}
