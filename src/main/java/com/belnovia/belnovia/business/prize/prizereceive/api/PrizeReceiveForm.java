/*
 * Request body for claiming a prize, serialized with fastjson so the two fields go out under the
 * snake_case keys apply_id and sku_id.
 */
package com.belnovia.belnovia.business.prize.prizereceive.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class PrizeReceiveForm implements INoProguard {
    @JSONField(name = "apply_id")
    private int applyId;
    @JSONField(name = "sku_id")
    private long skuId;

    public int getApplyId() {
        return applyId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
