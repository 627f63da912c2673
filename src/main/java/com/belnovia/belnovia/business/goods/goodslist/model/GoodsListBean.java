/*
 * Holds one page of a goods-list response as fastjson parses it. The outer bean carries the paging
 * counters and a list of ListBean items. Each item carries display, price and flag fields plus
 * nested promotion and activity beans. Most snake_case JSON keys are bound to camelCase fields
 * through @JSONField, and fields without an annotation bind by their own names. Apart from
 * toString, each method reads or writes one field, so values are exactly what the payload or a
 * caller set; keys absent from the payload leave numbers at 0 and objects null.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * describe：商品列表bean
 */
public class GoodsListBean implements INoProguard {

    /**
     * total, page_size and page arrive together with the list. Nothing here checks that page times
     * pageSize stays within total or that the list length equals pageSize.
     */
    @JSONField(name = "total")
    private int total;

    @JSONField(name = "page_size")
    private int pageSize;

    @JSONField(name = "page")
    private int page;

    /**
     * The list is kept by reference: setList stores the caller's list and getList hands back that
     * same object, so a change made through either side shows up here.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    /**
     * The list part uses List.toString, which calls each ListBean's toString. ListBean does not
     * override it, so items print as class name and hash code rather than their fields.
     */
    @Override
    public String toString() {
        return "GoodsListBean{" +
                "total=" + total +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", list=" + list +
                '}';
    }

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
     * One goods entry. The int flag fields (isYushou, showCart, isMorePackage, isNewGoods,
     * isSellOut) hold the raw numbers from the payload; nothing maps them to booleans, so callers
     * compare the numbers themselves.
     */
    public static class ListBean implements INoProguard {

        private int height;

        private int width;

        private int categoryId;

        @JSONField(name = "subhead")
        private String subhead;

        @JSONField(name = "promotions")
        private List<PromotionsBean> promotions;

        /**
         * Both prices are kept as strings, exactly as received, so no rounding happens here; code
         * that compares or sums them must parse them first.
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;

        @JSONField(name = "show_cart")
        private int showCart;

        private List<String> tags;

        @JSONField(name = "is_yushou")
        private int isYushou;

        @JSONField(name = "img_url")
        private String imgUrl;

        /**
         * shopId and shopGoodsId are longs, so ids beyond the int range are held without
         * truncation.
         */
        @JSONField(name = "shop_id")
        private long shopId;

        @JSONField(name = "left_corner_img")
        private String leftCornerImg;

        @JSONField(name = "goods_name")
        private String goodsName;

        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;

        @JSONField(name = "is_more_package")
        private int isMorePackage;

        @JSONField(name = "marking_price")
        private String markingPrice;

        @JSONField(name = "is_new_goods")
        private int isNewGoods;

        @JSONField(name = "is_sell_out")
        private int isSellOut;

        @SerializedName("activity")
        private ActivityBean activity;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getHeight() {
            return height;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsMorePackage() {
            return isMorePackage;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public int getIsSellOut() {
            return isSellOut;
        }

        public int getIsYushou() {
            return isYushou;
        }

        public String getLeftCornerImg() {
            return leftCornerImg;
        }

        public String getMarkingPrice() {
            return markingPrice;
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

        public long getShopId() {
            return shopId;
        }

        public int getShowCart() {
            return showCart;
        }

        public String getSubhead() {
            return subhead;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getWidth() {
            return width;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsMorePackage(int isMorePackage) {
            this.isMorePackage = isMorePackage;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public void setIsYushou(int isYushou) {
            this.isYushou = isYushou;
        }

        public void setLeftCornerImg(String leftCornerImg) {
            this.leftCornerImg = leftCornerImg;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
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

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setShowCart(int showCart) {
            this.showCart = showCart;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * One promotion attached to a goods entry. promotionsId and promotionsType are strings,
         * the same type as the like-named fields on ReqGoodsListFrom and ReqPromotionInfoFrom, so
         * values can be copied across without conversion.
         */
        public static class PromotionsBean implements INoProguard {

            @JSONField(name = "name")
            private String name;

            @JSONField(name = "promotions_id")
            private String promotionsId;

            @JSONField(name = "description")
            private List<String> description;

            @JSONField(name = "promotions_type")
            private String promotionsType;

            public List<String> getDescription() {
                return description;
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

        public static class ActivityBean implements INoProguard {

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            @SerializedName("activity_id")
            private String activityId;

            @SerializedName("activity_type")
            private String activityType;
        }
    }
}
