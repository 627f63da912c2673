/*
 * Response body of the group-goods list call: the total, the page number and that page's list of
 * goods. fastjson fills it, using the JSONField keys where given and the field names otherwise.
 */
package com.belnovia.belnovia.business.collage.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 *  拼单列表的响应信息
 */
public class CollageListBean implements INoProguard {

    /**
     * total and page are kept as the server sends them; nothing here checks them against the size
     * of the list.
     */
    private int total;

    private int page;

    /**
     * Stays null when the response has no list key, so callers must handle null as well as an
     * empty list.
     */
    private List<GroupGoodsBean> list;

    public List<GroupGoodsBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<GroupGoodsBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One goods entry in the list, tying a shop goods id, sku id and spu id to a marketing
     * activity by both its id and its code.
     */
    public static class GroupGoodsBean implements INoProguard {

        /**
         * price, pic and source have no JSONField, so they bind by their own names; prices stay
         * strings and no arithmetic is done on them here.
         */
        private String price; //拼单价格

        private String pic; //商品主图url

        @JSONField(name = "origin_price")
        private String originPrice; //市场价格

        @JSONField(name = "goods_name")
        private String goodsName; //商品名称

        private String source; //商品来源

        @JSONField(name = "group_num")
        private int groupNum; //已拼单数

        /**
         * The ids are primitive ints, so a key missing from the response leaves 0.
         */
        @JSONField(name = "shop_goods_id")
        private int shopGoodsId; //商品 ID

        @JSONField(name = "sku_id")
        private int skuId; //商品规格 ID

        @JSONField(name = "spu_id")
        private int spuId; //商品spuId

        @JSONField(name = "marketing_id")
        private int marketingId; //活动 ID

        @JSONField(name = "marketing_code")
        private String marketingCode; //活动 Code 字符串

        /**
         * groupSize and groupNum are separate server values; this class derives no remaining count
         * from them.
         */
        @JSONField(name = "group_size")
        private int groupSize; //团购人数要求

        public String getGoodsName() {
            return goodsName;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public String getMarketingCode() {
            return marketingCode;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public int getShopGoodsId() {
            return shopGoodsId;
        }

        public int getSkuId() {
            return skuId;
        }

        public String getSource() {
            return source;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public void setMarketingCode(String marketingCode) {
            this.marketingCode = marketingCode;
        }

        public void setMarketingId(int marketingId) {
            this.marketingId = marketingId;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShopGoodsId(int shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }


    }


}
