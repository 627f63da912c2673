/*
 * Request body for OrderConfirmApi.queryCashGiftList, naming the business, which card list to
 * query and the goods being checked out. cardType starts at 1, so a caller that never sets it asks
 * for the first type listed at that field. goods stays null until set.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderCashGiftListForm implements INoProguard {

    /** 集团id */
    @JSONField(name = "business_id")
    private long businessId;

    /** 查询类型：1：可用，2：不可用 */
    @JSONField(name = "card_type")
    private int cardType = 1;

    /**
     * Returns the stored list itself, not a copy; it is sent under the key goods because it has no
     * JSONField name.
     */
    public List<GoodsListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListBean> goods) {
        this.goods = goods;
    }

    /** 结算商品信息 */
    private List<GoodsListBean> goods;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    /**
     * Defaults to 1, not 0, because of the field initializer. Only 1 and 2 are described at the
     * field, and the setter accepts any int.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * One checkout item, named by store id and goods SPU and written as shop_id and goods_spu. It
     * is a different class from the GoodsListBean nested in OrderZiJingCardListForm and
     * StoreListForm, despite the shared name.
     */
    public static class GoodsListBean implements INoProguard {

        /**
         * shop_id : 81997
         * goods_spu : 5115720
         */

        @JSONField(name = "shop_id")
        private long shopId;
        /**
         * Both ids are primitive longs, so an unset id is sent as 0 rather than being left out.
         */
        @JSONField(name = "goods_spu")
        private long goodsSpu;

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getGoodsSpu() {
            return goodsSpu;
        }

        public void setGoodsSpu(long goodsSpu) {
            this.goodsSpu = goodsSpu;
        }
    }
}
