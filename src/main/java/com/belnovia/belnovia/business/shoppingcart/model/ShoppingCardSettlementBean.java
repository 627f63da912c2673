/*
 * Response model for ShoppingCartApi.settleCart, nested three levels deep. The top-level list
 * holds entries, each entry holds shops under shop_list, and each shop holds its goods under
 * goods_info plus full-gift items under full_gift. Every level is a fastjson-mapped holder with
 * getters and setters and no logic, so counts and prices are taken exactly as the server sends
 * them.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCardSettlementBean implements INoProguard {

    /**
     * Stays null when the response has no list key, so check it before iterating.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One settlement entry: an item count, current and coupon prices, a delivery group type and
     * the shops listed under it.
     */
    public static class ListBean implements INoProguard{

        private int num;
        /**
         * Both prices are Strings, so callers show or parse them as received; no rounding happens
         * here.
         */
        @JSONField(name = "current_price")
        private String currentPrice;
        @JSONField(name = "coupon_price")
        private String couponPrice;
        /**
         * Kept as a raw int; none of its values are interpreted in this class.
         */
        @JSONField(name = "delivery_group_type")
        private int deliveryGroupType;
        @JSONField(name = "shop_list")
        private List<ShopListBean> shopList;

        public int getNum() {
            return num;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public int getDeliveryGroupType() {
            return deliveryGroupType;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setDeliveryGroupType(int deliveryGroupType) {
            this.deliveryGroupType = deliveryGroupType;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        /**
         * One shop inside a settlement entry, identified by shop_id, with its goods and any
         * full-gift items.
         */
        public static class ShopListBean implements INoProguard{

            @JSONField(name = "shop_type")
            private String shopType;
            /**
             * shopId is an int that reads 0 when absent, while shopType stays a String.
             */
            @JSONField(name = "shop_id")
            private int shopId;
            @JSONField(name = "shop_name")
            private String shopName;
            @JSONField(name = "goods_info")
            private List<GoodsInfoBean> goodsInfo;
            /**
             * The Java name fullGiftList differs from the JSON key full_gift. The annotation is
             * what ties them, so renaming the key means editing the annotation, not the field.
             */
            @JSONField(name = "full_gift")
            private List<ShoppingCartFullGiftBean> fullGiftList;


            public List<ShoppingCartFullGiftBean> getFullGiftList() {
                return fullGiftList;
            }

            public List<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public int getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopType() {
                return shopType;
            }

            public void setFullGiftList(List<ShoppingCartFullGiftBean> fullGiftList) {
                this.fullGiftList = fullGiftList;
            }

            public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }
            /**
             * One goods line in a shop, with id, quantity, name and selling price plus category,
             * brand and usage-range text.
             */
            public static class GoodsInfoBean implements INoProguard{

                /**
                 * shopGoodsId is a long here, whereas ShoppingCartCollectForm sends the goods id
                 * as a String, so passing one to the other needs a conversion.
                 */
                @JSONField(name = "shop_goods_id")
                private long shopGoodsId;
                private long qty;
                @JSONField(name = "goods_name")
                private String goodsName;
                /**
                 * The selling price stays a String as received.
                 */
                @JSONField(name = "shop_selling_price")
                private String shopSellingPrice;

                @JSONField(name = "use_category_name")
                private String useCategoryName;//使用范围
                @JSONField(name = "category_name")
                private String categoryName;//品类
                @JSONField(name = "brand_name")
                private String brandName;//品牌

                public long getShopGoodsId() {
                    return shopGoodsId;
                }

                public long getQty() {
                    return qty;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getShopSellingPrice() {
                    return shopSellingPrice;
                }


                public String getUseCategoryName() {
                    return useCategoryName;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setUseCategoryName(String useCategoryName) {
                    this.useCategoryName = useCategoryName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }


                public void setQty(long qty) {
                    this.qty = qty;
                }

                public void setShopGoodsId(long shopGoodsId) {
                    this.shopGoodsId = shopGoodsId;
                }


                public void setShopSellingPrice(String shopSellingPrice) {
                    this.shopSellingPrice = shopSellingPrice;
                }

            }

        }
    }
}
