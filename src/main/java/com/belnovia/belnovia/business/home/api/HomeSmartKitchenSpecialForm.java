/*
 * Body shared by HomeApi.getSpecialMarketingModules and getTcNavList, which fastjson sends as
 * site_id, shop_id and position.
 */
package com.belnovia.belnovia.business.home.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class HomeSmartKitchenSpecialForm implements INoProguard {

    @JSONField(name = "site_id")
    private int siteId = 0;

    @JSONField(name = "shop_id")
    private String shopId = "0";
    private String position;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
