/*
 * Holds the reply of the promoter check. fastjson maps the keys is_promoter and vipgift_id onto
 * two int fields.
 */
package com.belnovia.belnovia.business.bastpush.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class IsPromoterBean implements INoProguard {

    /**
     * Stored as an int rather than a boolean. Both fields stay 0 when their key is absent.
     */
    @JSONField(name = "is_promoter")
    private int isPromoter;
    @JSONField(name = "vipgift_id")
    private int vipgiftId;

    public int getIsPromoter() {
        return isPromoter;
    }

    public int getVipgiftId() {
        return vipgiftId;
    }

    public void setIsPromoter(int isPromoter) {
        this.isPromoter = isPromoter;
    }

    public void setVipgiftId(int vipgiftId) {
        this.vipgiftId = vipgiftId;
    }
}
