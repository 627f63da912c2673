/*
 * Holds a goods-detail response as a tree of fastjson-bound beans. GoodsDetailBean carries the
 * product-level values and owns nested beans for the event, the current SKU, the activity, two
 * videos, promotions, services and SKU package groups. Each JSON-backed field takes its wire key
 * from @JSONField, so a Java name and its JSON key can differ. CurrGoodsSkuBean nests
 * GroupBuyBean, GoodsGalleryBean and its own GoodsSkuPackageBean, whose simple name matches the
 * outer GoodsSkuPackageBean but whose shape differs. No method computes anything: accessors read
 * or write one field, and the toString overrides only build debug text.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;

import java.util.List;

/**
 * @Description : 商品详情数据
 */
public class GoodsDetailBean implements INoProguard {

    /**
     * The three ids are longs, so they hold values beyond int range. This top-level sku_id is
     * separate from currGoodsSku.skuId. Both are read from the same response, and nothing in this
     * class keeps them equal.
     */
    @JSONField(name = "spu_id")
    private long spuId;
    @JSONField(name = "shop_id")
    private long shopId;
    @JSONField(name = "sku_id")
    private long skuId;
    @JSONField(name = "goods_name")
    private String goodsName;
    /**
     * Flag-like keys such as this one, is_buy and cart_disable are kept as raw ints. No boolean
     * conversion happens here, so callers compare against whatever integer codes the response
     * uses.
     */
    @JSONField(name = "show_reduce_price")
    private int showReducePrice;
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    /**
     * typeId is an int while categoryId below is a long. Changing either type changes what range
     * fastjson will accept without error.
     */
    @JSONField(name = "type_id")
    private int typeId;
    @JSONField(name = "category_id")
    private long categoryId;
    /**
     * Stored as the raw string. Nothing here splits it into its parts or checks it against
     * categoryId.
     */
    @JSONField(name = "category_path")
    private String categoryPath;
    /**
     * Kept as one unparsed string. Any markup or structure in it is interpreted by whoever reads
     * getDetails.
     */
    @JSONField(name = "details")
    private String details;
    @JSONField(name = "is_buy")
    private int isBuy;
    @JSONField(name = "brand_name")
    private String brandName;
    /**
     * ActivityBean has its own user_restriction key. The two values are stored independently, and
     * this class does not choose between them.
     */
    @JSONField(name = "user_restriction")
    private int userRestriction;
    /**
     * Null when the response has no event object. Callers must null-check before reading EventBean
     * fields.
     */
    @JSONField(name = "event")
    private EventBean event;
    /**
     * The back and front category names are plain strings. frontCategoryId is a String, while
     * categoryId above is a long, so the two ids cannot be compared without conversion.
     */
    @JSONField(name = "back_category_cn")
    private String backCategoryCn;
    @JSONField(name = "front_category_cn")
    private String frontCategoryCn;
    @JSONField(name = "front_category_id")
    private String frontCategoryId;
    /**
     * Nested object for the currently selected SKU. Inside CurrGoodsSkuBean, the simple name
     * GoodsSkuPackageBean resolves to CurrGoodsSkuBean.GoodsSkuPackageBean, not to the outer class
     * of that name.
     */
    @JSONField(name = "curr_goods_sku")
    private CurrGoodsSkuBean currGoodsSku;
    @JSONField(name = "cart_disable")
    private int cartDisable;
    /**
     * Kept as a raw int flag with the key named exactly as in the annotation.
     */
    @JSONField(name = "is_oufei")
    private int isOufei;
    @JSONField(name = "sub_name")
    private String subName;
    /**
     * The JSON keys im_gid and im_gname differ from the field names imgGid and imgName. The
     * annotation alone decides the mapping, so renaming these fields in Java does not change which
     * key fills them.
     */
    @JSONField(name = "im_gid")
    private String imgGid;
    @JSONField(name = "im_gname")
    private String imgName;
    @JSONField(name = "is_show_tel")
    private int isShowTel;
    @JSONField(name = "site_id")
    private int siteId;
    /**
     * The initializer runs in the constructor before fastjson fills fields. The fixed Chinese
     * label therefore survives only when the response lacks shop_name or setShopName is never
     * called.
     */
    @JSONField(name = "shop_name")
    private String shopName = "积分商品";
    @JSONField(name = "business_id")
    private int businessId;
    /**
     * CurrGoodsSkuBean also has an is_sell_out key. This top-level value and the SKU-level one are
     * read separately and can disagree.
     */
    @JSONField(name = "is_sell_out")
    private int isSellOut;
    @JSONField(name = "activity")
    private ActivityBean activity;
    /**
     * Both video keys map to the same SpuVideoBean shape. Either can be null on its own when its
     * key is missing.
     */
    @JSONField(name = "detail_video")
    private SpuVideoBean detailVideo;
    @JSONField(name = "spu_video")
    private SpuVideoBean spuVideo;
    @JSONField(name = "new_year_desc")
    private String newYearDesc;
    /**
     * These lists stay null, not empty, when their keys are absent, so loops over getPromotions,
     * getService or getGoodsSkuPackage need a null check first.
     */
    @JSONField(name = "promotions")
    private List<PromotionsBean> promotions;
    @JSONField(name = "service")
    private List<ServiceBean> service;
    /**
     * The simple name here resolves to GoodsDetailBean.GoodsSkuPackageBean, the
     * key/type/value/items shape. The same JSON key inside curr_goods_sku instead binds to the
     * spec_id/spec_name shape.
     */
    @JSONField(name = "goods_sku_package")
    private List<GoodsSkuPackageBean> goodsSkuPackage;
    private int tag;
    /**
     * The accessors are isNumCardGoods() and setNumCardGoods(), so the JavaBeans property name is
     * numCardGoods, not isNumCardGoods. Any name-based binding sees it under that name.
     */
    private boolean isNumCardGoods;
    /**
     * One field sits behind two getter/setter pairs. A write through either pair is seen by both
     * getters. Under JavaBeans naming, the pairs expose two property names, shopGoodsListBean and
     * mShopGoodsListBean, for the same value.
     */
    private ShopGoodsListBean mShopGoodsListBean;

    public long getSpuId() {
        return spuId;
    }

    public long getShopId() {
        return shopId;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getShowReducePrice() {
        return showReducePrice;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public String getDetails() {
        return details;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getUserRestriction() {
        return userRestriction;
    }

    /**
     * Returns the stored reference without copying it, so edits made through the returned bean
     * change this object's state.
     */
    public EventBean getEvent() {
        return event;
    }

    public String getBackCategoryCn() {
        return backCategoryCn;
    }

    public String getFrontCategoryCn() {
        return frontCategoryCn;
    }

    /**
     * Null when curr_goods_sku is missing. Nearly every price, stock and gallery value on the page
     * sits behind this reference.
     */
    public CurrGoodsSkuBean getCurrGoodsSku() {
        return currGoodsSku;
    }

    public int getCartDisable() {
        return cartDisable;
    }

    public int getIsOufei() {
        return isOufei;
    }

    public String getSubName() {
        return subName;
    }

    public String getImgGid() {
        return imgGid;
    }

    public String getImgName() {
        return imgName;
    }

    public int getIsShowTel() {
        return isShowTel;
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * Returns the default label only while shop_name was absent and no setter has run.
     */
    public String getShopName() {
        return shopName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getIsSellOut() {
        return isSellOut;
    }

    public ActivityBean getActivity() {
        return activity;
    }


    public SpuVideoBean getDetailVideo() {
        return detailVideo;
    }

    public SpuVideoBean getSpuVideo() {
        return spuVideo;
    }

    public String getFrontCategoryId() {
        return frontCategoryId;
    }

    public String getNewYearDesc() {
        return newYearDesc;
    }

    /**
     * Returns the list object itself. Adding or removing items through it changes this bean, and
     * the result is null when the key was absent.
     */
    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public List<GoodsSkuPackageBean> getGoodsSkuPackage() {
        return goodsSkuPackage;
    }

    public int getTag() {
        return tag;
    }


    public boolean isNumCardGoods() {
        return isNumCardGoods;
    }

    public void setNumCardGoods(boolean numCardGoods) {
        isNumCardGoods = numCardGoods;
    }

    /**
     * Reads the same field as getmShopGoodsListBean below, so either getter returns the same
     * reference.
     */
    public ShopGoodsListBean getShopGoodsListBean() {
        return mShopGoodsListBean;
    }

    public void setShopGoodsListBean(ShopGoodsListBean mShopGoodsListBean) {
        this.mShopGoodsListBean = mShopGoodsListBean;
    }

    /**
     * Same field as getShopGoodsListBean. Either pair can be used to read or write it.
     */
    public ShopGoodsListBean getmShopGoodsListBean() {
        return mShopGoodsListBean;
    }

    public void setmShopGoodsListBean(ShopGoodsListBean mShopGoodsListBean) {
        this.mShopGoodsListBean = mShopGoodsListBean;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setShowReducePrice(int showReducePrice) {
        this.showReducePrice = showReducePrice;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setUserRestriction(int userRestriction) {
        this.userRestriction = userRestriction;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public void setBackCategoryCn(String backCategoryCn) {
        this.backCategoryCn = backCategoryCn;
    }

    public void setFrontCategoryCn(String frontCategoryCn) {
        this.frontCategoryCn = frontCategoryCn;
    }

    public void setCurrGoodsSku(CurrGoodsSkuBean currGoodsSku) {
        this.currGoodsSku = currGoodsSku;
    }

    public void setCartDisable(int cartDisable) {
        this.cartDisable = cartDisable;
    }

    public void setIsOufei(int isOufei) {
        this.isOufei = isOufei;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setImgGid(String imgGid) {
        this.imgGid = imgGid;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setIsShowTel(int isShowTel) {
        this.isShowTel = isShowTel;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Passing null overwrites the default label as well, and getShopName then returns null.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setDetailVideo(SpuVideoBean detailVideo) {
        this.detailVideo = detailVideo;
    }

    public void setSpuVideo(SpuVideoBean spuVideo) {
        this.spuVideo = spuVideo;
    }

    public void setFrontCategoryId(String frontCategoryId) {
        this.frontCategoryId = frontCategoryId;
    }

    public void setNewYearDesc(String newYearDesc) {
        this.newYearDesc = newYearDesc;
    }

    /**
     * Stores the given list reference directly. Later changes to that list by the caller are
     * visible through getPromotions.
     */
    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    /**
     * Expects the outer key/type/value/items bean type. The spec-shaped inner type from
     * CurrGoodsSkuBean does not fit this list.
     */
    public void setGoodsSkuPackage(List<GoodsSkuPackageBean> goodsSkuPackage) {
        this.goodsSkuPackage = goodsSkuPackage;
    }

    /**
     * tag has no JSON key, so this setter and getTag are the only way it changes from 0.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Event descriptor. Its id and type are Strings, unlike the long ids on the root bean, and
     * isHots is a raw int flag.
     */
    public static class EventBean implements INoProguard{

        @JSONField(name = "event_id")
        private String eventId;
        @JSONField(name = "event_type")
        private String eventType;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "is_hots")
        private int isHots;

        public String getEventId() {
            return eventId;
        }

        public String getEventType() {
            return eventType;
        }

        public String getName() {
            return name;
        }

        public int getIsHots() {
            return isHots;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsHots(int isHots) {
            this.isHots = isHots;
        }
    }

    /**
     * The selected SKU. Most prices are Strings exactly as sent, so any arithmetic needs parsing
     * first, while exchangeScore, worthValue and stockNumber are numeric. Every field defaults as
     * in the root bean when its key is missing.
     */
    public static class CurrGoodsSkuBean implements INoProguard{

        @JSONField(name = "sku_id")
        private long skuId;
        /**
         * All these price fields are strings and are never parsed here. A price sent as a JSON
         * number is handed to fastjson for string conversion, and formatting such as trailing
         * zeros depends on what the response holds.
         */
        @JSONField(name = "marking_price")
        private String markingPrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "vip_price")
        private String vipPrice;
        @JSONField(name = "agent_price")
        private String agentPrice;
        /**
         * exchangeScore is a long here and in GroupBuyBean, but an int in ActivityBean. Moving a
         * value between them needs a range check.
         */
        @JSONField(name = "exchange_score")
        private long exchangeScore;
        @JSONField(name = "exchange_price")
        private String exchangePrice;
        @JSONField(name = "shop_price")
        private String shopPrice;
        @JSONField(name = "share_price")
        private String sharePrice;
        @JSONField(name = "worth_value")
        private int worthValue;
        @JSONField(name = "floor_price")
        private String floorPrice;
        @JSONField(name = "unit")
        private String unit;
        @JSONField(name = "is_listing")
        private int isListing;
        /**
         * The SKU-level stock count. GroupBuyBean keeps its own stock_number, and nothing here
         * relates the two.
         */
        @JSONField(name = "stock_number")
        private int stockNumber;
        /**
         * Each entry holds a big and a small image string. The list is null when goods_gallery is
         * absent.
         */
        @JSONField(name = "goods_gallery")
        private List<GoodsGalleryBean> goodsGallery;
        /**
         * Resolves to CurrGoodsSkuBean.GoodsSkuPackageBean (spec_id, spec_name, spec_value_id,
         * spec_value), not to the outer GoodsSkuPackageBean.
         */
        @JSONField(name = "goods_sku_package")
        private List<GoodsSkuPackageBean> goodsSkuPackage;

        /**
         * markingScore is an int even though exchangeScore above is a long. Treat them as
         * independent widths.
         */
        @JSONField(name = "marking_score")
        private int markingScore;
        @JSONField(name = "apply_id")
        private int applyId;
        @JSONField(name = "osl_seq")
        private String oslSeq;
        @JSONField(name = "is_qualified")
        private int isQualified;
        @JSONField(name = "left_corner_img")
        private String leftCornerImg;
        /**
         * Null unless curr_goods_sku contains a group_buy object.
         */
        @JSONField(name = "group_buy")
        private GroupBuyBean groupBuy;


        /**
         * Kept as a raw int, like the other status and flag keys in this bean.
         */
        @JSONField(name = "bargain_status")
        private int bargainStatus;

        @JSONField(name = "share_coin")
        private int shareCoin;
        @JSONField(name = "sku_code")
        private String skuCode;
        @JSONField(name = "ono")
        private String ono;
        @JSONField(name = "is_sell_out")
        private int isSellOut;
        @JSONField(name = "is_new_goods")
        private int isNewGoods;
        /**
         * An int kept beside the String sellingPrice. The two come from separate keys, and nothing
         * here derives one from the other.
         */
        @JSONField(name = "selling_price_val")
        private int sellingPriceVal;
        @JSONField(name = "is_newman_price")
        private int isNewmanPrice;
        /**
         * These accessors sit before the nested class and the remaining accessors. Member order
         * has no effect on binding or behavior.
         */
        public int getMarkingScore() {
            return markingScore;
        }

        public void setMarkingScore(int markingScore) {
            this.markingScore = markingScore;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public GroupBuyBean getGroupBuy() {
            return groupBuy;
        }

        public void setGroupBuy(GroupBuyBean groupBuy) {
            this.groupBuy = groupBuy;
        }

        public int getBargainStatus() {
            return bargainStatus;
        }

        public void setBargainStatus(int bargainStatus) {
            this.bargainStatus = bargainStatus;
        }

        public int getSellingPriceVal() {
            return sellingPriceVal;
        }

        public void setSellingPriceVal(int sellingPriceVal) {
            this.sellingPriceVal = sellingPriceVal;
        }
        public int getIsNewmanPrice() {
            return isNewmanPrice;
        }

        public void setIsNewmanPrice(int isNewmanPrice) {
            this.isNewmanPrice = isNewmanPrice;
        }

        /**
         * Group-buy pricing nested in the current SKU. It repeats several CurrGoodsSkuBean keys,
         * such as marking_price, selling_price and exchange_score, but stores its own copies. Its
         * fields are declared after the accessors, which Java allows.
         */
        public static class GroupBuyBean implements INoProguard{
            public long getKey() {
                return key;
            }

            public void setKey(long key) {
                this.key = key;
            }

            public int getStockNumber() {
                return stockNumber;
            }

            public void setStockNumber(int stockNumber) {
                this.stockNumber = stockNumber;
            }

            public int getIsNewComer() {
                return isNewComer;
            }

            public void setIsNewComer(int isNewComer) {
                this.isNewComer = isNewComer;
            }

            public long getExchangeScore() {
                return exchangeScore;
            }

            public void setExchangeScore(long exchangeScore) {
                this.exchangeScore = exchangeScore;
            }

            public String getMarkingPrice() {
                return markingPrice;
            }

            public void setMarkingPrice(String markingPrice) {
                this.markingPrice = markingPrice;
            }

            public String getGroupManagePrice() {
                return groupManagePrice;
            }

            public void setGroupManagePrice(String groupManagePrice) {
                this.groupManagePrice = groupManagePrice;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getAgentPrice() {
                return agentPrice;
            }

            public void setAgentPrice(String agentPrice) {
                this.agentPrice = agentPrice;
            }

            public String getExchangePrice() {
                return exchangePrice;
            }

            public void setExchangePrice(String exchangePrice) {
                this.exchangePrice = exchangePrice;
            }

            public int getWorthValue() {
                return worthValue;
            }

            public void setWorthValue(int worthValue) {
                this.worthValue = worthValue;
            }

            public int getSellingPriceVal() {
                return sellingPriceVal;
            }

            public void setSellingPriceVal(int sellingPriceVal) {
                this.sellingPriceVal = sellingPriceVal;
            }

            public int getPurchaseLimitNumber() {
                return purchaseLimitNumber;
            }

            public void setPurchaseLimitNumber(int purchaseLimitNumber) {
                this.purchaseLimitNumber = purchaseLimitNumber;
            }

            /**
             * key is a long and is read only through getKey and setKey here.
             */
            @JSONField(name = "key")
            private long key;
            @JSONField(name = "stock_number")
            private int stockNumber;
            @JSONField(name = "is_new_comer")
            private int isNewComer;
            @JSONField(name = "exchange_score")
            private long exchangeScore;
            @JSONField(name = "marking_price")
            private String markingPrice;
            @JSONField(name = "group_manage_price")
            private String groupManagePrice;
            @JSONField(name = "selling_price")
            private String sellingPrice;
            @JSONField(name = "vip_price")
            private String vipPrice;
            @JSONField(name = "agent_price")
            private String agentPrice;
            @JSONField(name = "exchange_price")
            private String exchangePrice;
            @JSONField(name = "worth_value")
            private int worthValue;
            @JSONField(name = "selling_price_val")
            private int sellingPriceVal;
            /**
             * Raw int limit. Default 0 when the key is absent, and the code here does not
             * interpret that value.
             */
            @JSONField(name = "purchase_limit_number")
            private int purchaseLimitNumber;

            /**
             * Lists most fields, but isNewComer and sellingPriceVal do not appear. Null strings
             * print as 'null'. For example, key 7, stockNumber 3 and all prices null start the
             * text as GroupBuyBean{key=7, stockNumber=3, markingPrice='null', ...
             */
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("GroupBuyBean{");
                sb.append("key=").append(key);
                sb.append(", stockNumber=").append(stockNumber);
                sb.append(", markingPrice='").append(markingPrice).append('\'');
                sb.append(", groupManagePrice='").append(groupManagePrice).append('\'');
                sb.append(", sellingPrice='").append(sellingPrice).append('\'');
                sb.append(", vipPrice='").append(vipPrice).append('\'');
                sb.append(", agentPrice='").append(agentPrice).append('\'');
                sb.append(", exchangeScore=").append(exchangeScore);
                sb.append(", exchangePrice='").append(exchangePrice).append('\'');
                // worthValue is an int, but it is printed between quotes like the string fields.
                sb.append(", worthValue='").append(worthValue).append('\'');
                sb.append(", purchaseLimitNumber=").append(purchaseLimitNumber);
                sb.append('}');
                return sb.toString();
            }
        }
        public String getLeftCornerImg() {
            return leftCornerImg;
        }

        public void setLeftCornerImg(String leftCornerImg) {
            this.leftCornerImg = leftCornerImg;
        }

        public String getOslSeq() {
            return oslSeq;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }

        /**
         * The SKU id inside curr_goods_sku, separate from GoodsDetailBean.getSkuId.
         */
        public long getSkuId() {
            return skuId;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public long getExchangeScore() {
            return exchangeScore;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getSharePrice() {
            return sharePrice;
        }

        public int getWorthValue() {
            return worthValue;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public String getUnit() {
            return unit;
        }

        public int getIsListing() {
            return isListing;
        }

        public int getStockNumber() {
            return stockNumber;
        }

        /**
         * Returns the stored list or null. Elements are GoodsGalleryBean, which has no toString
         * override.
         */
        public List<GoodsGalleryBean> getGoodsGallery() {
            return goodsGallery;
        }

        /**
         * The returned elements have the spec-shaped inner type, not the outer
         * key/type/value/items type.
         */
        public List<GoodsSkuPackageBean> getGoodsSkuPackage() {
            return goodsSkuPackage;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setExchangeScore(long exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }

        public void setSharePrice(String sharePrice) {
            this.sharePrice = sharePrice;
        }

        public void setWorthValue(int worthValue) {
            this.worthValue = worthValue;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setIsListing(int isListing) {
            this.isListing = isListing;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        public void setGoodsGallery(List<GoodsGalleryBean> goodsGallery) {
            this.goodsGallery = goodsGallery;
        }

        /**
         * Replaces the spec-shaped list. It cannot take a list of the outer GoodsSkuPackageBean.
         */
        public void setGoodsSkuPackage(List<GoodsSkuPackageBean> goodsSkuPackage) {
            this.goodsSkuPackage = goodsSkuPackage;
        }

        public int getIsSellOut() {
            return isSellOut;
        }

        public void setIsSellOut(int isSellOut) {
            this.isSellOut = isSellOut;
        }

        public int getIsNewGoods() {
            return isNewGoods;
        }

        public void setIsNewGoods(int isNewGoods) {
            this.isNewGoods = isNewGoods;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getOno() {
            return ono;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public int getShareCoin() {
            return shareCoin;
        }

        public void setShareCoin(int shareCoin) {
            this.shareCoin = shareCoin;
        }

        public int getIsQualified() {
            return isQualified;
        }

        public void setIsQualified(int isQualified) {
            this.isQualified = isQualified;
        }

        /**
         * Covers the fields from skuId through groupBuy only, so markingScore, applyId, oslSeq,
         * isQualified, leftCornerImg, bargainStatus, shareCoin, skuCode, ono, isSellOut,
         * isNewGoods, sellingPriceVal and isNewmanPrice do not appear.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("CurrGoodsSkuBean{");
            sb.append("skuId=").append(skuId);
            sb.append(", markingPrice='").append(markingPrice).append('\'');
            sb.append(", sellingPrice='").append(sellingPrice).append('\'');
            sb.append(", vipPrice='").append(vipPrice).append('\'');
            sb.append(", agentPrice='").append(agentPrice).append('\'');
            sb.append(", exchangeScore=").append(exchangeScore);
            sb.append(", exchangePrice='").append(exchangePrice).append('\'');
            sb.append(", shopPrice='").append(shopPrice).append('\'');
            sb.append(", sharePrice='").append(sharePrice).append('\'');
            sb.append(", worthValue=").append(worthValue);
            sb.append(", floorPrice='").append(floorPrice).append('\'');
            sb.append(", unit='").append(unit).append('\'');
            sb.append(", isListing=").append(isListing);
            sb.append(", stockNumber=").append(stockNumber);
            // Appending a List calls its toString, which prints each element's toString.
            // GoodsGalleryBean lacks an override, so its entries print as class name plus hash
            // code.
            sb.append(", goodsGallery=").append(goodsGallery);
            sb.append(", goodsSkuPackage=").append(goodsSkuPackage);
            // Prints GroupBuyBean's own toString, or the text null when groupBuy is absent.
            sb.append(", groupBuy=").append(groupBuy);
            sb.append('}');
            return sb.toString();
        }

        /**
         * One gallery entry with two image strings. The class defines no toString.
         */
        public static class GoodsGalleryBean implements INoProguard{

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
         * Spec-shaped SKU package entry used only by CurrGoodsSkuBean. The outer
         * GoodsSkuPackageBean with the same simple name is a different class, so imports or moves
         * must name the enclosing class explicitly.
         */
        public static class GoodsSkuPackageBean implements INoProguard{

            @JSONField(name = "spec_id")
            private long specId;
            @JSONField(name = "spec_name")
            private String specName;
            @JSONField(name = "spec_value_id")
            private long specValueId;
            @JSONField(name = "spec_value")
            private String specValue;

            /**
             * For example, specId 2, specName "c", specValueId 9 and specValue null produce
             * GoodsSkuPackageBean{specId=2, specName='c', specValueId=9, specValue='null'}.
             */
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("GoodsSkuPackageBean{");
                sb.append("specId=").append(specId);
                sb.append(", specName='").append(specName).append('\'');
                sb.append(", specValueId=").append(specValueId);
                sb.append(", specValue='").append(specValue).append('\'');
                sb.append('}');
                return sb.toString();
            }

            public long getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public long getSpecValueId() {
                return specValueId;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecId(long specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecValueId(long specValueId) {
                this.specValueId = specValueId;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }
        }
    }

    public static class ActivityBean implements INoProguard{

        @JSONField(name = "activity_type")
        private String activityType;
        @JSONField(name = "activity_id")
        private String activityId;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "activity_code")
        private String activityCode;
        @JSONField(name = "activity_name")
        private String activityName;
        @JSONField(name = "status_name")
        private String statusName;
        @JSONField(name = "follow_num")
        private int followNum;
        /**
         * Start and end are stored independently. Nothing here checks that start precedes end or
         * converts either value to a date.
         */
        @JSONField(name = "activity_start_time")
        private long activityStartTime;
        @JSONField(name = "activity_end_time")
        private long activityEndTime;
        @JSONField(name = "is_countdown")
        private int isCountdown;
        /**
         * Stored as sent next to the activity times. Nothing in this bean compares it with them.
         */
        @JSONField(name = "curr_time")
        private long currTime;
        /**
         * downPayment and balancePayment are separate strings. No code here checks their sum
         * against sellingPrice.
         */
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "down_payment")
        private String downPayment;
        @JSONField(name = "balance_payment")
        private String balancePayment;
        /**
         * A second independent start/end pair with the same lack of ordering checks as the
         * activity times.
         */
        @JSONField(name = "final_pay_start_time")
        private long finalPayStartTime;
        @JSONField(name = "final_pay_end_time")
        private long finalPayEndTime;
        @JSONField(name = "group_people_num")
        private int groupPeopleNum;
        @JSONField(name = "is_stock")
        private int isStock;
        @JSONField(name = "is_hots")
        private int isHots;
        @JSONField(name = "pre_release_time")
        private long preReleaseTime;
        private GoodsSpellBean spell;
        @JSONField(name = "user_restriction")
        private int userRestriction;
        /**
         * An int here, while the SKU-level and group-buy exchange_score fields are longs. A value
         * beyond int range fits those but not this one.
         */
        @JSONField(name = "exchange_score")
        private int exchangeScore;
        @JSONField(name = "corset_img_url")
        private String corsetImgUrl;

        public String getActivityType() {
            return activityType;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getName() {
            return name;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public int getIsCountdown() {
            return isCountdown;
        }

        public long getCurrTime() {
            return currTime;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public String getBalancePayment() {
            return balancePayment;
        }

        public long getFinalPayStartTime() {
            return finalPayStartTime;
        }

        public long getFinalPayEndTime() {
            return finalPayEndTime;
        }

        public int getGroupPeopleNum() {
            return groupPeopleNum;
        }

        public int getIsStock() {
            return isStock;
        }

        public int getIsHots() {
            return isHots;
        }

        public long getPreReleaseTime() {
            return preReleaseTime;
        }

        /**
         * Null unless the activity JSON carries a spell object.
         */
        public GoodsSpellBean getSpell() {
            return spell;
        }

        public int getUserRestriction() {
            return userRestriction;
        }

        public int getExchangeScore() {
            return exchangeScore;
        }

        public String getCorsetImgUrl() {
            return corsetImgUrl;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setIsCountdown(int isCountdown) {
            this.isCountdown = isCountdown;
        }

        public void setCurrTime(long currTime) {
            this.currTime = currTime;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setDownPayment(String downPayment) {
            this.downPayment = downPayment;
        }

        public void setBalancePayment(String balancePayment) {
            this.balancePayment = balancePayment;
        }

        public void setFinalPayStartTime(long finalPayStartTime) {
            this.finalPayStartTime = finalPayStartTime;
        }

        public void setFinalPayEndTime(long finalPayEndTime) {
            this.finalPayEndTime = finalPayEndTime;
        }

        public void setGroupPeopleNum(int groupPeopleNum) {
            this.groupPeopleNum = groupPeopleNum;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public void setIsHots(int isHots) {
            this.isHots = isHots;
        }

        public void setPreReleaseTime(long preReleaseTime) {
            this.preReleaseTime = preReleaseTime;
        }

        public void setSpell(GoodsSpellBean spell) {
            this.spell = spell;
        }

        public void setUserRestriction(int userRestriction) {
            this.userRestriction = userRestriction;
        }

        public void setExchangeScore(int exchangeScore) {
            this.exchangeScore = exchangeScore;
        }

        public void setCorsetImgUrl(String corsetImgUrl) {
            this.corsetImgUrl = corsetImgUrl;
        }

    }

    /**
     * Video metadata shared by detailVideo and spuVideo. size is a String while height, width and
     * fps are ints and duration is a long. The bean has both a String videoId and a long id, bound
     * from different keys.
     */
    public static class SpuVideoBean implements INoProguard{

        @JSONField(name = "url")
        private String url;
        @JSONField(name = "size")
        private String size;
        @JSONField(name = "height")
        private int height;
        @JSONField(name = "width")
        private int width;
        @JSONField(name = "duration")
        private long duration;
        @JSONField(name = "fps")
        private int fps;
        @JSONField(name = "dynamic_image")
        private String dynamicImage;
        @JSONField(name = "cover_url")
        private String coverUrl;
        @JSONField(name = "video_intro")
        private String videoIntro;
        @JSONField(name = "video_sub_title")
        private String videoSubTitle;
        @JSONField(name = "video_title")
        private String videoTitle;
        @JSONField(name = "video_id")
        private String videoId;
        /**
         * Bound from the JSON key id and separate from video_id. Either can be set without the
         * other.
         */
        @JSONField(name = "id")
        private long id;

        public String getUrl() {
            return url;
        }

        public String getSize() {
            return size;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public long getDuration() {
            return duration;
        }

        public int getFps() {
            return fps;
        }

        public String getDynamicImage() {
            return dynamicImage;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoIntro() {
            return videoIntro;
        }

        public String getVideoSubTitle() {
            return videoSubTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        public long getId() {
            return id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setDynamicImage(String dynamicImage) {
            this.dynamicImage = dynamicImage;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setVideoIntro(String videoIntro) {
            this.videoIntro = videoIntro;
        }

        public void setVideoSubTitle(String videoSubTitle) {
            this.videoSubTitle = videoSubTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setId(long id) {
            this.id = id;
        }


    }

    /**
     * One promotion. promotionsId is a String and marketingId a long, and description is a list of
     * strings that is null when absent.
     */
    public static class PromotionsBean implements INoProguard{

        @JSONField(name = "promotions_id")
        private String promotionsId;
        @JSONField(name = "promotions_type")
        private String promotionsType;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "promotions_name")
        private String promotionsName;
        /**
         * Null when the key is missing, otherwise the list as parsed. Its strings are not joined
         * or trimmed here.
         */
        @JSONField(name = "description")
        private List<String> description;
        @JSONField(name = "marketing_id")
        private long marketingId;

        public long getMarketingId() {
            return marketingId;
        }

        public void setMarketingId(long marketingId) {
            this.marketingId = marketingId;
        }

        public String getPromotionsId() {
            return promotionsId;
        }

        public String getPromotionsType() {
            return promotionsType;
        }

        public String getName() {
            return name;
        }

        public String getPromotionsName() {
            return promotionsName;
        }

        public List<String> getDescription() {
            return description;
        }

        public void setPromotionsId(String promotionsId) {
            this.promotionsId = promotionsId;
        }

        public void setPromotionsType(String promotionsType) {
            this.promotionsType = promotionsType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPromotionsName(String promotionsName) {
            this.promotionsName = promotionsName;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        /**
         * Leaves marketingId out of the text, and prints promotionsId without quotes while the
         * other strings are quoted.
         */
        @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PromotionsBean{");
        sb.append("promotionsId=").append(promotionsId);
        sb.append(", promotionsType='").append(promotionsType).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", promotionsName='").append(promotionsName).append('\'');
        sb.append(", description=").append(description);
        sb.append('}');
        return sb.toString();
    }
    }

    /**
     * One service entry. status has no JSON key and starts at 1.
     */
    public static class ServiceBean implements INoProguard{

        @JSONField(name = "id")
        private long id;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "service_code")
        private String serviceCode;
        /**
         * The initializer sets 1 before any binding. Only setStatus or a name-based bind of status
         * changes it, and the value appears in toString.
         */
        private int status = 1;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public int getStatus() {
            return status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * For example, id 4, name "a", serviceCode null and the default status give
         * ServiceBean{id=4, name='a', serviceCode='null', status=1}.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ServiceBean{");
            sb.append("id=").append(id);
            sb.append(", name='").append(name).append('\'');
            sb.append(", serviceCode='").append(serviceCode).append('\'');
            sb.append(", status=").append(status);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Outer package group used by GoodsDetailBean.goodsSkuPackage. Each group has a key, type and
     * value, plus the items under it.
     */
    public static class GoodsSkuPackageBean implements INoProguard{

        @JSONField(name = "key")
        private long key;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "value")
        private String value;
        /**
         * Null when items is absent. Each ItemsBean carries its own skuList.
         */
        @JSONField(name = "items")
        private List<ItemsBean> items;

        public long getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setKey(long key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * items prints through each ItemsBean's toString. For example, key 1, type "t", value "v"
         * and null items give GoodsSkuPackageBean{key=1, type='t', value='v', items=null}.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("GoodsSkuPackageBean{");
            sb.append("key=").append(key);
            sb.append(", type='").append(type).append('\'');
            sb.append(", value='").append(value).append('\'');
            sb.append(", items=").append(items);
            sb.append('}');
            return sb.toString();
        }

        /**
         * One option within a package group. key and value come from JSON, and skuList holds SKU
         * ids as Long objects.
         */
        public static class ItemsBean implements INoProguard{

            @JSONField(name = "key")
            private long key;
            @JSONField(name = "value")
            private String value;
            /**
             * Elements are boxed Long, so == between two elements compares references. Comparing
             * an element with a primitive long unboxes it instead, and throws a
             * NullPointerException if the element is null.
             */
            @JSONField(name = "sku_list")
            private List<Long> skuList;
            /**
             * Has no JSON key and starts at 0. Only setCurrentStatus changes it, and toString
             * includes it.
             */
            private int currentStatus;

            public int getCurrentStatus() {
                return currentStatus;
            }

            public void setCurrentStatus(int currentStatus) {
                this.currentStatus = currentStatus;
            }

            public long getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public List<Long> getSkuList() {
                return skuList;
            }

            public void setKey(long key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setSkuList(List<Long> skuList) {
                this.skuList = skuList;
            }

            /**
             * For example, key 5, value "x", skuList [10, 11] and currentStatus 0 give
             * ItemsBean{key=5, value='x', skuList=[10, 11], currentStatus=0}.
             */
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("ItemsBean{");
                sb.append("key=").append(key);
                sb.append(", value='").append(value).append('\'');
                sb.append(", skuList=").append(skuList);
                sb.append(", currentStatus=").append(currentStatus);
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
