/*
 * Request body for OrderConfirmApi.queryStoreList. It holds a position as separate latitude and
 * longitude strings, region ids for province, city and district, a result limit, and goods with
 * quantities. Only goodsList and shopGoodsId are renamed for fastjson, to shop_goods_ids and
 * shop_goods_id; lat, lng, limit, province, city, district and qty keep their field names. Numeric
 * fields are primitives, so each is always sent, as 0 when unset.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other forms here, this one also implements Serializable, so it can be passed where a
 * Serializable is required, such as an Intent extra.
 */
public class StoreListForm implements INoProguard, Serializable {

    /** 纬度 */
    private String lat;

    /** 经度 */
    private String lng;

    /** 商品信息 */
    @JSONField(name = "shop_goods_ids")
    private List<GoodsListBean> goodsList;

    /**
     * An unset limit is sent as 0, since int fields are always written.
     */
    private int limit;

    /**
     * Region ids as longs; like limit, each is sent as 0 when not set.
     */
    private long province;
    private long city;
    private long district;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getProvince() {
        return province;
    }

    public void setProvince(long province) {
        this.province = province;
    }

    public long getCity() {
        return city;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public long getDistrict() {
        return district;
    }

    public void setDistrict(long district) {
        this.district = district;
    }

    /**
     * One goods entry, a quantity and a store goods id, written as qty and shop_goods_id. It is
     * distinct from the GoodsListBean classes nested in the other forms.
     */
    public static class GoodsListBean implements INoProguard {

        /** 商品数量 */
        private int qty;

        /**
         * qty is a plain int with no range check, so zero or negative values are sent as given.
         */
        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        /** 商品ID */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }
    }
}
