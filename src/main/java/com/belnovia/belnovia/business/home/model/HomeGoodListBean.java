/*
 * Holds one page of goods as fastjson binds it: a total, a page number, a page size and the list
 * of goods items. Each item keeps its prices as text, its flags as ints, and optionally a
 * promotions list and an activity tag. PromotionsBean is also the promotions type of
 * HomeCommonMarketBean.ListBean, so changing it affects both goods item shapes.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 营销中心商品列表数据
 */
public class HomeGoodListBean implements INoProguard {
    /**
     * Bound from the total key and kept apart from list.size(); nothing here links the two.
     */
    private int total;
    private List<ListBean> list;
    /** 分页大小 */
    @JSONField(name = "page_size")
    private int pageSize;
    /** 页码 */
    private int page;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

    /**
     * A goods item that carries more than HomeCommonMarketBean.ListBean. It adds a member price,
     * brand id and name, commission and agent prices, a corner image, a self-support flag, a tag
     * remark and an activity tag.
     */
    public static class ListBean implements INoProguard {

        /**
         * The field name differs from the JSON key goods_name. The annotation, not the field name,
         * controls binding, so only the annotation must stay in step with the server.
         */
        @JSONField(name = "goods_name")
        private String name;
        @JSONField(name = "spu_id")
        private long spuId;
        @JSONField(name = "sku_id")
        private long skuId;
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "marking_price")
        private String markingPrice;
        /**
         * Bound from vip_price, not from a member_price key.
         */
        @JSONField(name = "vip_price")
        private String memberPrice;
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * brandId is an int while the goods ids are longs, so values are read into different
         * primitive widths.
         */
        @JSONField(name = "brand_id")
        private int brandId;
        @JSONField(name = "brand_name")
        private String brandName;
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        @JSONField(name = "img_url")
        private String imgUrl;
        /**
         * 子标题
         */
        private String subhead;
        /**
         * 是否售罄
         */
        @JSONField(name = "is_sell_out")
        private int isSellOut;
        /**
         * 左上角 图片
         */
        @JSONField(name = "left_corner_img")
        private String leftCornerImg;
        /**
         * 是否新品
         */
        @JSONField(name = "is_new_goods")
        private int isNewGoods;
        @JSONField(name = "tag_remark")
        private String tagRemark;
        /**
         * 是否自营
         */
        @JSONField(name = "is_self_support")
        private int isSelfSupport;
        /**
         * This is HomeGoodListBean.ActivityBean, a different class from
         * HomeCommonMarketBean.ActivityBean despite the same simple name. It carries only a type
         * and an id, with no timing.
         */
        private ActivityBean activity;
        @JSONField(name = "promotions")
        private List<PromotionsBean> promotions;
        private List<String> tags;
        private String source;
        @JSONField(name = "commission_price")
        private String commissionPrice;
        /** 代理人价格 */
        @JSONField(name = "agent_price")
        private String agentPrice;
        private int needBottom;

        public ActivityBean getActivity() {
            return activity;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public int getExchangeScore() {
            return exchangeScore;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public int getIsSelfSupport() {
            return isSelfSupport;
        }

        public int getIsSellOut() {
            return isSellOut;
        }

        public String getLeftCornerImg() {
            return leftCornerImg;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getName() {
            return name;
        }

        public int getNeedBottom() {
            return needBottom;
        }

        public List<PromotionsBean> getPromotions() {
            return promotions;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public long getSkuId() {
            return skuId;
        }

        public String getSource() {
            return source;
        }

        public long getSpuId() {
            return spuId;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getTagRemark() {
            return tagRemark;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public void setIsSelfSupport(int isSelfSupport) {
            this.isSelfSupport = isSelfSupport;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setLeftCornerImg(String leftCornerImg) {
            this.leftCornerImg = leftCornerImg;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedBottom(int needBottom) {
            this.needBottom = needBottom;
        }

        public void setPromotions(List<PromotionsBean> promotions) {
            this.promotions = promotions;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setTagRemark(String tagRemark) {
            this.tagRemark = tagRemark;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

    }

    /**
     * One promotion attached to a goods item. It is shared by this class's ListBean and by
     * HomeCommonMarketBean.ListBean.
     */
    public static class PromotionsBean implements INoProguard{

        /**
         * Bound from group_size; an int that stays 0 when the key is absent.
         */
        @JSONField(name = "group_size")
        private int groupSize;
        @JSONField(name = "promotions_id")
        private String promotionsId;
        @JSONField(name = "promotions_type")
        private String promotionsType;
        private String label;
        /**
         * The annotation repeats the field's own name, so renaming the field keeps the name key
         * bound.
         */
        @JSONField(name = "name")
        private String name;
        /** 描述 */
        @JSONField(name = "description")
        private List<String> description;

        /**
         * A list of description lines as received. It is null when the key is absent and is never
         * replaced with an empty list here.
         */
        public List<String> getDescription() {
            return description;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getPromotionsId() {
            return promotionsId;
        }

        public String getPromotionsType() {
            return promotionsType;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPromotionsId(String promotionsId) {
            this.promotionsId = promotionsId;
        }

        public void setPromotionsType(String promotionsType) {
            this.promotionsType = promotionsType;
        }

    }


    /**
     * Here activityId is a long bound from activity_id. HomeCommonMarketBean keeps its activity_id
     * as a String, so moving an id between the two beans needs a conversion.
     */
    public static class ActivityBean implements INoProguard{
        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "activity_id")
        private long activityId;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }
    }
}
