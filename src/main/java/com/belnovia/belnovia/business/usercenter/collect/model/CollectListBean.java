/*
 * Models the response of the collection list: paging figures (page, page size, total) plus two
 * lists of collected goods, one for valid items and one for invalid ones. Fastjson fills each
 * field from the snake_case key named in its JSONField annotation. Fields without an annotation,
 * such as page, total, details and tags, are filled from the key that matches the field name. Each
 * item, a CollectProductBean, carries ids, prices, flags and display text as received. It also
 * adds one client-side flag, isChoosed, which has no JSONField annotation.
 */
package com.belnovia.belnovia.business.usercenter.collect.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

// 收藏列表返回数据
public class CollectListBean implements INoProguard {
    private int page; // 分页页码
    @JSONField(name = "page_size")
    private int pageSize; // 分页长度
    private int total; // 数据总数
    /**
     * Items arrive split into two lists, so a caller walking the whole collection must go through
     * both. Either list stays null if its key is absent from the JSON.
     */
    @JSONField(name = "valid_list")
    private List<CollectProductBean> validList; // 有效商品
    @JSONField(name = "invalid_list")
    private List<CollectProductBean> invalidList; // 失效商品

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * total is the figure the server reports; it is not computed from the list sizes here.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Returns the list object itself, so changes made through it change this bean.
     */
    public List<CollectProductBean> getValidList() {
        return validList;
    }

    public List<CollectProductBean> getInvalidList() {
        return invalidList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValidList(List<CollectProductBean> validList) {
        this.validList = validList;
    }

    public void setInvalidList(List<CollectProductBean> invalidList) {
        this.invalidList = invalidList;
    }

    /**
     * One collected product. Its ids come as numbers, but prices, scores and worth come as
     * strings, so any arithmetic on a price needs parsing first.
     */
    public static class CollectProductBean implements INoProguard {
        /**
         * id is an int, while shopGoodsId, skuId and spuId are long. Copying id into
         * CancelCollectGoodsParam's long id widens the value without loss.
         */
        private int id; // 收藏主键ID
        @JSONField(name = "brand_id")
        private String brandId; // 品牌ID
        @JSONField(name = "brand_name")
        private String brandName; // 品牌名称
        @JSONField(name = "activity_type")
        private String activityType; // 活动类型
        @JSONField(name = "worth_value")
        private String worthValue;
        private String details; // 商品详情
        /**
         * isSuit and the other is_ flags below are ints taken straight from the JSON; this class
         * gives their values no meaning.
         */
        @JSONField(name = "is_suit")
        private int isSuit;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId; // 商品主键ID
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "img_url")
        private String imgUrl; // 图片URL
        @JSONField(name = "exchange_score")
        private String exchangeScore;
        /**
         * Price fields keep the server's text unchanged; for example, a selling_price sent as
         * "19.90" stays that string.
         */
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "agent_price")
        private String agentPrice; // 代理价
        @JSONField(name = "vip_price")
        private String vipPrice; // VIP价
        /**
         * The annotation maps goodsttr to goods_attr, so renaming the Java field does not change
         * the JSON key.
         */
        @JSONField(name = "goods_attr")
        private String goodsttr; // 商品属性
        @JSONField(name = "goods_name")
        private String goodsName; // 商品名称
        @JSONField(name = "is_expire")
        private int isExpire; // 是否失效
        @JSONField(name = "selling_price")
        private String sellingPrice; // 销售价
        @JSONField(name = "sku_id")
        private long skuId; // SKU ID
        /**
         * status is a nested CollectKVBean object rather than a scalar.
         */
        private CollectKVBean status; // 商品状态
        @JSONField(name = "is_self_support")
        private int isSelfSupport; // 是否自营
        @JSONField(name = "shop_id")
        private String shopId; // 店铺ID
        private String subhead; // 副标题
        @JSONField(name = "spu_id")
        private long spuId; // SPU ID
        /**
         * tags stays null when the key is missing; it does not become an empty list.
         */
        private List<String> tags; // 标签
        @JSONField(name = "is_sell_out")
        private int isSellOut; // 是否售罄
        @JSONField(name = "reduce_price")
        private String reducePrice; // 已减价格
        @JSONField(name = "subscribe_status")
        private int subscribeStatus; // 订阅状态

        /**
         * Holds selection state kept with the item. It starts false and is read and written
         * through isChoosed() and setChoosed().
         */
        private boolean isChoosed; // 是否选中

        public String getActivityType() {
            return activityType;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getDetails() {
            return details;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public String getExchangeScore() {
            return exchangeScore;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsttr() {
            return goodsttr;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsExpire() {
            return isExpire;
        }

        /**
         * Returns isListing, which is declared after the accessors near the end of the class;
         * where a field is declared does not matter to methods.
         */
        public int getIsListing() {
            return isListing;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public int getIsSellOut() {
            return isSellOut;
        }

        public int getIsSuit() {
            return isSuit;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public String getShopId() {
            return shopId;
        }

        /**
         * skuId is a long here, while CollectListRequestForm carries sku_id as a String.
         */
        public long getSkuId() {
            return skuId;
        }

        public long getSpuId() {
            return spuId;
        }

        /**
         * Returns the nested status object, which is null when the response omits status.
         */
        public CollectKVBean getStatus() {
            return status;
        }

        public String getSubhead() {
            return subhead;
        }

        public int getSubscribeStatus() {
            return subscribeStatus;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public String getWorthValue() {
            return worthValue;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setExchangeScore(String exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsttr(String goodsttr) {
            this.goodsttr = goodsttr;
        }

        /**
         * Takes an int to match the field, so a caller with a long id must narrow it first.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsExpire(int isExpire) {
            this.isExpire = isExpire;
        }

        /**
         * Writes isListing, the field annotated with is_listing further down.
         */
        public void setIsListing(int isListing) {
            this.isListing = isListing;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setIsSuit(int isSuit) {
            this.isSuit = isSuit;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public void setStatus(CollectKVBean status) {
            this.status = status;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setSubscribeStatus(int subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        /**
         * Stores the given list by reference without copying it.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public void setWorthValue(String worthValue) {
            this.worthValue = worthValue;
        }

        /**
         * Mapped from is_listing like the other flags, even though it sits after the methods.
         */
        @JSONField(name = "is_listing")
        private int isListing; // 是否上架

        public boolean isChoosed() {
            return isChoosed;
        }

        /**
         * Sets the selection flag that isChoosed() returns; the flag has no JSONField annotation.
         */
        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }
    }
}
