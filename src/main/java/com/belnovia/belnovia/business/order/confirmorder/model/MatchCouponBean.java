/*
 * Splits coupons into two CouponBean lists read by fastjson from the can_use and can_not_use keys;
 * either list stays null when its key is absent, so check before iterating.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class MatchCouponBean implements INoProguard {
    @JSONField(name = "can_not_use")
    private List<CouponBean> canNotUse;
    @JSONField(name = "can_use")
    private List<CouponBean> canUse;

    public List<CouponBean> getCanNotUse() {
        return canNotUse;
    }

    public List<CouponBean> getCanUse() {
        return canUse;
    }

    public void setCanNotUse(List<CouponBean> canNotUse) {
        this.canNotUse = canNotUse;
    }

    public void setCanUse(List<CouponBean> canUse) {
        this.canUse = canUse;
    }
}
