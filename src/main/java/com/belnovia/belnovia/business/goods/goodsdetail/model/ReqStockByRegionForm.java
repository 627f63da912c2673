/*
 * Request for the stock of one goods item in one region, naming province, city and district by
 * numeric id along with a quantity and an event type. fastjson writes each field under its
 * JSONField key. Region and goods ids that are never set are sent as 0, because they are primitive
 * longs.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqStockByRegionForm implements INoProguard {
    @JSONField(name = "province_id")
    private long provinceId;
    @JSONField(name = "city_id")
    private long cityId;
    @JSONField(name = "district_id")
    private long districtId;
    /**
     * Quantity is kept as a string, so whatever text the caller sets is sent unchanged, with no
     * range or number check.
     */
    @JSONField(name = "qty")
    private String qty;
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    @JSONField(name = "event_type")
    private String eventType;


    /**
     * Log text listing the region ids, quantity and goods id. qty is wrapped in quotes so an empty
     * value shows as qty='' and a null one as qty='null'.
     */
    @Override
    public String toString() {
        return "ReqStockByRegionForm{" +
                "provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", districtId=" + districtId +
                ", qty='" + qty + '\'' +
                ", shopGoodsId=" + shopGoodsId +
                '}';
    }

    public long getCityId() {
        return cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getEventType() {
        return eventType;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getQty() {
        return qty;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }
}
