/*
 * Response body of the daojia group-goods list call. It holds only the list, with no total or page
 * as CollageListBean has. Each entry plays the same roles as CollageListBean.GroupGoodsBean under
 * different keys, for example selling_price_money for the group price and follow_num for the
 * joined count, and it carries no source or marketing fields.
 */
package com.belnovia.belnovia.business.collage.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 *  拼单列表的响应信息
 */
public class DaoJiaCollageListBean implements INoProguard {
    /**
     * Null when the response has no list key.
     */
    private List<DaoJiaGroupGoodsBean> list;

    public List<DaoJiaGroupGoodsBean> getList() {
        return list;
    }

    public void setList(List<DaoJiaGroupGoodsBean> list) {
        this.list = list;
    }

    public static class DaoJiaGroupGoodsBean implements INoProguard {

        /**
         * Money values stay strings as sent; nothing here parses or formats them.
         */
        @JSONField(name = "selling_price_money")
        private String sellingPriceMoney; //拼单价格

        @JSONField(name = "goods_gallery")
        private String goodsGallery; //商品主图url

        @JSONField(name = "marking_price_money")
        private String markingPriceMoney; //市场价格

        @JSONField(name = "goods_name")
        private String goodsName; //商品名称

        /**
         * followNum and groupPeopleNum are both read as given, and this class never compares them.
         */
        @JSONField(name = "follow_num")
        private int followNum; //已拼单数

        /**
         * The ids are primitive ints, so a missing key leaves 0.
         */
        @JSONField(name = "shop_goods_id")
        private int shopGoodsId; //商品 ID

        @JSONField(name = "sku_id")
        private int skuId; //商品规格 ID

        @JSONField(name = "spu_id")
        private int spuId; //商品spuId

        @JSONField(name = "group_people_num")
        private int groupPeopleNum; //团购人数要求

        public int getFollowNum() {
            return followNum;
        }

        public String getGoodsGallery() {
            return goodsGallery;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGroupPeopleNum() {
            return groupPeopleNum;
        }

        public String getMarkingPriceMoney() {
            return markingPriceMoney;
        }

        public String getSellingPriceMoney() {
            return sellingPriceMoney;
        }

        public int getShopGoodsId() {
            return shopGoodsId;
        }

        public int getSkuId() {
            return skuId;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setGoodsGallery(String goodsGallery) {
            this.goodsGallery = goodsGallery;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGroupPeopleNum(int groupPeopleNum) {
            this.groupPeopleNum = groupPeopleNum;
        }

        public void setMarkingPriceMoney(String markingPriceMoney) {
            this.markingPriceMoney = markingPriceMoney;
        }

        public void setSellingPriceMoney(String sellingPriceMoney) {
            this.sellingPriceMoney = sellingPriceMoney;
        }

        public void setShopGoodsId(int shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }
    }

}
