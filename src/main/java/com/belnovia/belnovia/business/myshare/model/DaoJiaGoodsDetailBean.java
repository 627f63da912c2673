/*
 * Response model for the goods-detail call, mapped by fastjson from snake_case keys to the fields
 * named in each JSONField annotation. The top level holds the name, subtitle, detail text and SPU
 * id. Two nested types carry the promotion and the currently selected SKU, and the SKU in turn
 * holds lists of gallery images and option packages. Prices and ids are kept in the types they
 * arrive in: prices as strings and times and flags as ints. A key that is absent leaves an object
 * or list field null and an int field 0.
 */
package com.belnovia.belnovia.business.myshare.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 到家商品详情实体类
 */
public class DaoJiaGoodsDetailBean implements INoProguard {

    /**
     * 活动
     */
    @JSONField(name = "activity")
    private ActivityBean activity;

    /**
     * 当前商品sku
     */
    @JSONField(name = "curr_goods_sku")
    private CurrGoodsSkuBean currGoodsSku;

    /**
     * 商品详情文本
     */
    @JSONField(name = "details")
    private String details;

    /**
     * 商品名称
     */
    @JSONField(name = "goods_name")
    private String goodsName;

    /**
     * 商品 spu_id
     */
    @JSONField(name = "spu_id")
    private int spuId;

    /**
     * 副标题
     */
    @JSONField(name = "sub_name")
    private String subName;

    /**
     * Null when the response has no curr_goods_sku object, so read prices, images or packages from
     * it only after a null check.
     */
    public CurrGoodsSkuBean getCurrGoodsSku() {
        return currGoodsSku;
    }

    /**
     * Returns the detail text exactly as received; nothing in this class parses or formats it.
     */
    public String getDetails() {
        return details;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Returns 0 when spu_id is absent, because an int field cannot express "missing".
     */
    public int getSpuId() {
        return spuId;
    }

    public String getSubName() {
        return subName;
    }

    public void setCurrGoodsSku(CurrGoodsSkuBean currGoodsSku) {
        this.currGoodsSku = currGoodsSku;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Promotion attached to the goods. Its ids, code, name, type and price are strings, and its
     * times and flags are ints, each stored as sent. Here activity_id is a String, while
     * MyShareBean declares the same key as an int.
     */
    public static class ActivityBean implements INoProguard {

        /**
         * 活动code
         */
        @JSONField(name = "activity_code")
        private String activityCode;

        /**
         * 活动结束时间
         */
        @JSONField(name = "activity_end_time")
        private int activityEndTime;

        /**
         * 活动id
         */
        @JSONField(name = "activity_id")
        private String activityId;

        /**
         * 活动名称
         */
        @JSONField(name = "activity_name")
        private String activityName;

        /**
         * 活动开始时间
         */
        @JSONField(name = "activity_start_time")
        private int activityStartTime;

        /**
         * 活动类型
         */
        @JSONField(name = "activity_type")
        private String activityType;

        /**
         * 是否设置倒计时
         */
        @JSONField(name = "is_countdown")
        private int isCountdown;

        /**
         * 是否有库存
         */
        @JSONField(name = "is_stock")
        private int isStock;

        /**
         * 预热时间
         */
        @JSONField(name = "pre_release_time")
        private int preReleaseTime;

        /**
         * 售卖单价
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;

        public String getActivityCode() {
            return activityCode;
        }

        /**
         * Returned as the raw int from the response, with no unit conversion here; compare it with
         * getActivityStartTime and getPreReleaseTime only in that same raw form.
         */
        public int getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityType() {
            return activityType;
        }

        /**
         * An int flag stored as received. This class gives no meaning to particular values, so
         * callers decide how to test it.
         */
        public int getIsCountdown() {
            return isCountdown;
        }

        /**
         * An int stock flag stored as received, defaulting to 0 when the key is missing.
         */
        public int getIsStock() {
            return isStock;
        }

        public int getPreReleaseTime() {
            return preReleaseTime;
        }

        /**
         * This is the activity's own price. CurrGoodsSkuBean has a separate selling_price field,
         * filled from a different JSON object, so the two values can differ.
         */
        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityEndTime(int activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStartTime(int activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setIsCountdown(int isCountdown) {
            this.isCountdown = isCountdown;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public void setPreReleaseTime(int preReleaseTime) {
            this.preReleaseTime = preReleaseTime;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }
    }

    /**
     * The SKU currently selected. It holds the image gallery, the option packages, the marked and
     * selling prices, and the SKU id, which is the same key the detail request sends.
     */
    public static class CurrGoodsSkuBean implements INoProguard {

        /**
         * 商品图片
         */
        @JSONField(name = "goods_gallery")
        private List<GoodsGalleryBean> goodsGallery;

        /**
         * 商品sku
         */
        @JSONField(name = "goods_sku_package")
        private List<GoodsSkuPackageBean> goodsSkuPackage;

        /**
         * 划线价
         */
        @JSONField(name = "marking_price")
        private String markingPrice;

        /**
         * 售卖单价
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;

        /**
         * 商品 sku_id
         */
        @JSONField(name = "sku_id")
        private int skuId;

        /**
         * Null when goods_gallery is absent and empty when it arrives as an empty array, so
         * callers must handle both cases.
         */
        public List<GoodsGalleryBean> getGoodsGallery() {
            return goodsGallery;
        }

        public List<GoodsSkuPackageBean> getGoodsSkuPackage() {
            return goodsSkuPackage;
        }

        /**
         * The marked price is kept as text, so any comparison with getSellingPrice requires
         * parsing by the caller.
         */
        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        /**
         * For example, the JSON {"curr_goods_sku":{"sku_id":12}} makes
         * getCurrGoodsSku().getSkuId() return 12.
         */
        public int getSkuId() {
            return skuId;
        }

        public void setGoodsGallery(List<GoodsGalleryBean> goodsGallery) {
            this.goodsGallery = goodsGallery;
        }

        public void setGoodsSkuPackage(List<GoodsSkuPackageBean> goodsSkuPackage) {
            this.goodsSkuPackage = goodsSkuPackage;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        /**
         * One gallery image given as two strings, read from the keys big and small.
         */
        public static class GoodsGalleryBean implements INoProguard {
            @JSONField(name = "big")
            private String big;

            @JSONField(name = "small")
            private String small;

            public String getBig() {
                return big;
            }

            public String getSmall() {
                return small;
            }

            public void setBig(String big) {
                this.big = big;
            }

            public void setSmall(String small) {
                this.small = small;
            }
        }

        /**
         * One option group: a name, a value and a list of integers read from sku_list.
         */
        public static class GoodsSkuPackageBean implements INoProguard {
            /**
             * 商品选项规格名称
             */
            @JSONField(name = "package_name")
            private String packageName;

            /**
             * 商品选项规格值
             */
            @JSONField(name = "package_value")
            private String packageValue;

            /**
             * 商品选项规格
             */
            @JSONField(name = "sku_list")
            private List<Integer> skuList;

            public String getPackageName() {
                return packageName;
            }

            public String getPackageValue() {
                return packageValue;
            }

            /**
             * The elements are boxed Integers, so a JSON null inside the array becomes a null
             * element; the list itself is null if sku_list is absent.
             */
            public List<Integer> getSkuList() {
                return skuList;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPackageValue(String packageValue) {
                this.packageValue = packageValue;
            }

            /**
             * Stores the caller's list reference without copying it, so later changes to that list
             * show through this getter.
             */
            public void setSkuList(List<Integer> skuList) {
                this.skuList = skuList;
            }
        }
    }
}
