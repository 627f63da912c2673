/*
 * Request body for OrderConfirmApi.queryZiJingCardList: a list of goods sent under goods_list.
 * Each item is identified by ERP organisation, business, store and SPU ids, all with snake_case
 * keys. The ids are primitive longs, so any id that is never set is sent as 0 rather than left
 * out.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The list is the only field, so an unset list gives an empty JSON object under fastjson's default
 * null handling.
 */
public class OrderZiJingCardListForm implements INoProguard {

    @JSONField(name = "goods_list")
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Shares its name with the nested GoodsListBean classes in OrderCashGiftListForm and
     * StoreListForm but has different fields, so the outer class in an import decides which one is
     * meant.
     */
    public static class GoodsListBean implements INoProguard {

        /** ERP组织架构ID */
        @JSONField(name = "sub_org_id")
        private long subOrgId;

        /** 集团ID */
        @JSONField(name = "business_id")
        private long businessId;

        /** ERP门店ID */
        @JSONField(name = "shop_id")
        private long shopId;

        /** ERP商品spuID */
        @JSONField(name = "spu_id")
        private long spuId;

        public long getSubOrgId() {
            return subOrgId;
        }

        public void setSubOrgId(long subOrgId) {
            this.subOrgId = subOrgId;
        }

        public long getBusinessId() {
            return businessId;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }
    }
}
