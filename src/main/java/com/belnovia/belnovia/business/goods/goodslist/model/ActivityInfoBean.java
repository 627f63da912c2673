/*
 * Models a promotion activity parsed from JSON with fastjson, where each JSONField annotation
 * binds a field to a snake_case key. The activity holds its time window and a list of gifts. Each
 * gift points at a goods detail, and that detail's current SKU carries gallery images and a list
 * of spec name/value pairs. Fields are only read and written through plain getters and setters,
 * and list getters return the stored list itself, so a caller's edits show up in the bean. Each
 * gift also has a coupon slot of type CouponsDetailBean.ListBean that carries no JSONField key and
 * is filled through its setter.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 活动详情
 */
public class ActivityInfoBean implements INoProguard {

    @JSONField(name = "description")
    private String description;
    /**
     * Start, end and now are kept as raw longs exactly as sent, with no unit conversion here, so
     * comparing now against the start/end window is left to callers.
     */
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * Null when the key is missing from the JSON, and an empty list when the JSON array is empty.
     */
    @JSONField(name = "gift")
    private List<GiftBean> gift;
    @JSONField(name = "name")
    private String name;
    /**
     * A primitive long, so an absent key leaves 0 rather than null; callers comparing it with
     * startTime or endTime must treat 0 as unset.
     */
    @JSONField(name = "now")
    private long now;
    /**
     * Id, name and type of the promotion are all kept as text, so any numeric or coded meaning is
     * left to the caller.
     */
    @JSONField(name = "promotions_id")
    private String promotionsId;
    @JSONField(name = "promotions_name")
    private String promotionsName;
    @JSONField(name = "promotions_type")
    private String promotionsType;
    @JSONField(name = "start_time")
    private long startTime;

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public String getName() {
        return name;
    }

    public long getNow() {
        return now;
    }

    public String getPromotionsId() {
        return promotionsId;
    }

    public String getPromotionsName() {
        return promotionsName;
    }

    public String getPromotionsType() {
        return promotionsType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setPromotionsId(String promotionsId) {
        this.promotionsId = promotionsId;
    }

    public void setPromotionsName(String promotionsName) {
        this.promotionsName = promotionsName;
    }

    public void setPromotionsType(String promotionsType) {
        this.promotionsType = promotionsType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * One gift of the activity: its id and rule id, a numeric type, a count and a goods detail,
     * plus a coupon entry slot that is filled only through setCouponsDetailBean.
     */
    public static class GiftBean  implements INoProguard {

        @JSONField(name = "id")
        private String id;
        /**
         * A primitive int, so a missing key reads as 0; the meaning of each value is not defined
         * in this class.
         */
        @JSONField(name = "type")
        private int type;
        @JSONField(name = "detail")
        private DetailBean detail;
        @JSONField(name = "rule_id")
        private String ruleId;
        /**
         * A primitive int, so absence in the JSON means 0.
         */
        @JSONField(name = "num")
        private  int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Unlike every other field of GiftBean, it has no JSONField name, so it is not tied to a
         * snake_case key; it stays null until setCouponsDetailBean is called.
         */
        private CouponsDetailBean.ListBean couponsDetailBean;

        public CouponsDetailBean.ListBean getCouponsDetailBean() {
            return couponsDetailBean;
        }

        public void setCouponsDetailBean(CouponsDetailBean.ListBean couponsDetailBean) {
            this.couponsDetailBean = couponsDetailBean;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        /**
         * Goods carried by a gift: its name, its shop goods id and the SKU currently chosen.
         */
        public static class DetailBean  implements INoProguard{

            @JSONField(name = "curr_goods_sku")
            private CurrGoodsSkuBean currGoodsSku;
            @JSONField(name = "goods_name")
            private String goodsName;
            /**
             * Parsed independently of CurrGoodsSkuBean's field with the same key; nothing here
             * checks that the two agree.
             */
            @JSONField(name = "shop_goods_id")
            private long shopGoodsId;

            public CurrGoodsSkuBean getCurrGoodsSku() {
                return currGoodsSku;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public long getShopGoodsId() {
                return shopGoodsId;
            }

            public void setCurrGoodsSku(CurrGoodsSkuBean currGoodsSku) {
                this.currGoodsSku = currGoodsSku;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setShopGoodsId(long shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }

            /**
             * The selected SKU of the gift goods: prices, stock and listing flags, images, and the
             * spec values that identify the SKU.
             */
            public static class CurrGoodsSkuBean  implements INoProguard{

                @JSONField(name = "front_category")
                private String frontCategory;
                /**
                 * A primitive int, unlike the boxed flags below, so it reads 0 when absent instead
                 * of null.
                 */
                @JSONField(name = "is_new_goods")
                private int isNewGoods;
                /**
                 * Prices stay as strings exactly as sent, so formatting or arithmetic needs the
                 * caller to parse them first; a missing key gives null.
                 */
                @JSONField(name = "selling_price")
                private String sellingPrice;
                /**
                 * The four boxed Integer fields (marking_score, stock_number, is_sell_out,
                 * is_listing) hold null when their key is absent, yet their getters return int, so
                 * calling such a getter on a null field throws NullPointerException during
                 * unboxing; call them only when the key is known to be present.
                 */
                @JSONField(name = "marking_score")
                private Integer markingScore;
                @JSONField(name = "shop_goods_id")
                private long shopGoodsId;
                @JSONField(name = "marking_price")
                private String markingPrice;
                /**
                 * sku_id and shop_goods_id are primitive longs, so missing keys become 0.
                 */
                @JSONField(name = "sku_id")
                private long skuId;
                @JSONField(name = "unit")
                private String unit;
                /**
                 * Each gallery entry holds a big and a small image string; the list is null when
                 * the key is missing.
                 */
                @JSONField(name = "goods_gallery")
                private List<GoodsGalleryBean> goodsGallery;
                @JSONField(name = "sku_code")
                private String skuCode;
                @JSONField(name = "stock_number")
                private Integer stockNumber;
                @JSONField(name = "is_sell_out")
                private Integer isSellOut;
                @JSONField(name = "is_listing")
                private Integer isListing;
                /**
                 * Spec pairs describing this SKU, each with a spec_name and its chosen spec_value
                 * plus the ids of both.
                 */
                @JSONField(name = "goods_sku_package")
                private List<GoodsSkuPackageBean> goodsSkuPackage;

                public int getIsListing() {
                    return isListing;
                }

                /**
                 * Takes an int, which is boxed when stored, so once any of these int setters has
                 * run, the matching getter can no longer fail on null.
                 */
                public void setIsListing(int isListing) {
                    this.isListing = isListing;
                }

                public int getStockNumber() {
                    return stockNumber;
                }

                public void setStockNumber(int stockNumber) {
                    this.stockNumber = stockNumber;
                }

                public int getIsSellOut() {
                    return isSellOut;
                }

                public void setIsSellOut(int isSellOut) {
                    this.isSellOut = isSellOut;
                }

                public int getMarkingScore() {
                    return markingScore;
                }

                public void setMarkingScore(int markingScore) {
                    this.markingScore = markingScore;
                }

                public String getFrontCategory() {
                    return frontCategory;
                }

                public int getIsNewGoods() {
                    return isNewGoods;
                }

                public String getSellingPrice() {
                    return sellingPrice;
                }

                public long getShopGoodsId() {
                    return shopGoodsId;
                }

                public String getMarkingPrice() {
                    return markingPrice;
                }

                public long getSkuId() {
                    return skuId;
                }

                public String getUnit() {
                    return unit;
                }

                public List<GoodsGalleryBean> getGoodsGallery() {
                    return goodsGallery;
                }

                public String getSkuCode() {
                    return skuCode;
                }

                public List<GoodsSkuPackageBean> getGoodsSkuPackage() {
                    return goodsSkuPackage;
                }

                public void setFrontCategory(String frontCategory) {
                    this.frontCategory = frontCategory;
                }

                public void setIsNewGoods(int isNewGoods) {
                    this.isNewGoods = isNewGoods;
                }

                public void setSellingPrice(String sellingPrice) {
                    this.sellingPrice = sellingPrice;
                }

                public void setShopGoodsId(long shopGoodsId) {
                    this.shopGoodsId = shopGoodsId;
                }

                public void setMarkingPrice(String markingPrice) {
                    this.markingPrice = markingPrice;
                }

                public void setSkuId(long skuId) {
                    this.skuId = skuId;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setGoodsGallery(List<GoodsGalleryBean> goodsGallery) {
                    this.goodsGallery = goodsGallery;
                }

                public void setSkuCode(String skuCode) {
                    this.skuCode = skuCode;
                }

                public void setGoodsSkuPackage(List<GoodsSkuPackageBean> goodsSkuPackage) {
                    this.goodsSkuPackage = goodsSkuPackage;
                }

                /**
                 * One gallery slot: a big and a small image string plus an upload channel, all
                 * kept as raw strings.
                 */
                public static class GoodsGalleryBean  implements INoProguard{

                    @JSONField(name = "big")
                    private String big;

                    @JSONField(name = "upload_channel")
                    private String uploadChannel;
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

                    public String getUploadChannel() {
                        return uploadChannel;
                    }

                    public void setUploadChannel(String uploadChannel) {
                        this.uploadChannel = uploadChannel;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }

                /**
                 * One spec of the SKU, given as an id and display text for both the spec and its
                 * chosen value, all as strings.
                 */
                public static class GoodsSkuPackageBean  implements INoProguard{
                    @JSONField(name = "spec_id")
                    private String specId;
                    @JSONField(name = "spec_value_id")
                    private String specValueId;
                    @JSONField(name = "spec_name")
                    private String specName;
                    @JSONField(name = "spec_value")
                    private String specValue;

                    public String getSpecId() {
                        return specId;
                    }

                    public void setSpecId(String specId) {
                        this.specId = specId;
                    }

                    public String getSpecValueId() {
                        return specValueId;
                    }

                    public void setSpecValueId(String specValueId) {
                        this.specValueId = specValueId;
                    }

                    public String getSpecName() {
                        return specName;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }

                    public String getSpecValue() {
                        return specValue;
                    }

                    public void setSpecValue(String specValue) {
                        this.specValue = specValue;
                    }
                }
            }
        }
    }
}
