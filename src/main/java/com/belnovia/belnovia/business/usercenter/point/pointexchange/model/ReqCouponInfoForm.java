/*
 * Request body for fetchCouponInfo, carrying a position string plus shop and site ids under the
 * keys named in @JSONField.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqCouponInfoForm implements INoProguard {

    /** 入口位置 */
    @JSONField(name = "position")
    private String position;
    /**
     * Both ids are boxed and stay null until their setters are called.
     */
    @JSONField(name = "shop_id")
    private Integer shopId;
    @JSONField(name = "site_id")
    private Integer siteId;

    public String getPosition() {
        return position;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
}
