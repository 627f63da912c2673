package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of starting a bargain: the id of the new apply record.
 */
public class GoodsDetailBargainBean implements INoProguard {
    @JSONField(name = "apply_id")
    private int applyId;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }
}
