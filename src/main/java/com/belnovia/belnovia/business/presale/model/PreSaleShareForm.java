/*
 * Request body for PreSaleApi.shareGoods, carrying component id, position and shop id as Strings;
 * component_id and shop_id are renamed through @JSONField while position is sent under its own
 * name, and any field not set stays null.
 */
package com.belnovia.belnovia.business.presale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 预售分享实体类
 */

public class PreSaleShareForm implements INoProguard {

    //组件id
    @JSONField(name = "component_id")
    private String componentId;
    //组件位置
    private String position;
    //店铺id
    @JSONField(name = "shop_id")
    private String shopId;

    public PreSaleShareForm() {
    }

    public String getComponentId() {
        return componentId;
    }

    public String getPosition() {
        return position;
    }

    public String getShopId() {
        return shopId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
