/*
 * Request body carrying a goods SPU id and a position string; fastjson serializes it with spu_id
 * as the key for the id.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqCmsNoticeForm implements INoProguard {
    @JSONField(name = "spu_id")
    private long spuId;
    /**
     * Has no JSONField, so fastjson uses the property name "position" as its key.
     */
    private String position;

    public String getPosition() {
        return position;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
