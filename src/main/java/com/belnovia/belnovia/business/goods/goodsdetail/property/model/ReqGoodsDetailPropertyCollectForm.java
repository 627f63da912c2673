/*
 * Request body for adding a goods item to favourites. It is built in one step through its
 * constructor, and fastjson serializes it under the keys shop_goods_id and event_type.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqGoodsDetailPropertyCollectForm implements INoProguard {

    /**
     * 商品ID
     */
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;

    /**
     * 收藏事件来源
     */
    @JSONField(name = "event_type")
    private String eventType;

    /**
     * Both values come from the constructor. There is no no-argument constructor, so every
     * instance starts with an id and an event source.
     */
    public ReqGoodsDetailPropertyCollectForm(long shopGoodsId, String eventType) {
        this.shopGoodsId = shopGoodsId;
        this.eventType = eventType;
    }

    /**
     * Log text that shows only the goods id.
     */
    @Override
    public String toString() {
        return "ReqGoodsDetailPropertyCollectForm{" +
                "shopGoodsId=" + shopGoodsId +
                '}';
    }

    public String getEventType() {
        return eventType;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }
}
