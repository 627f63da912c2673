/*
 * Describes the goods that can be chosen for an after-sales request, read from JSON by fastjson.
 * It holds a toast message and a list of items, each with SKU specification rows and an optional
 * nested suit list of the same item type. Snake_case keys map to fields through @JSONField.
 * Unannotated fields such as toastMsg, isSuitChildGoods, isSelected and itemType are matched by
 * their own names. Each item also keeps isSelected and itemType, which setters can change after
 * parsing; both start at 0.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.List;

/**
 * 可选择售后的商品列表
 */
public class SelectGoodsListBean implements INoProguard {

    /**
     * toastMsg carries no annotation, so it is read from the camelCase key toastMsg rather than a
     * snake_case one.
     */
    private String toastMsg;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /**
     * One selectable item; its suit list holds child items of this same class, so covering every
     * item means recursing into suit until it is null or empty.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "co_return")
        private String coReturn;
        @JSONField(name = "combine_main_goods")
        private int combineMainGoods;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * isSuitChildGoods is matched under its own camelCase name and reads 0 when the key is
         * absent.
         */
        private int isSuitChildGoods;
        @JSONField(name = "oi_seq")
        private String oiSeq;
        @JSONField(name = "pic_url")
        private String picUrl;
        /**
         * sku_id and spu_id are int ids, while sku_code and spu_code are strings.
         */
        @JSONField(name = "sku_id")
        private int skuId;
        /**
         * price and real_price are strings as received, so comparing or summing them needs
         * parsing.
         */
        private String price;
        /**
         * qty is a String here, while ConfirmReturnBean.ListBean keeps qty as an int, so numeric
         * use needs parsing and copying between the two beans needs conversion.
         */
        private String qty;
        @JSONField(name = "real_price")
        private String realPrice;
        @JSONField(name = "sku_code")
        private String skuCode;
        @JSONField(name = "spu_code")
        private String spuCode;
        @JSONField(name = "spu_id")
        private int spuId;
        /**
         * Tags reuse GoodsTagBean nested in OrderDetailBean from the order detail package, not the
         * TagBean used by ConfirmReturnBean, so the two beans parse goods_tag into different
         * types.
         */
        @JSONField(name = "goods_tag")
        private List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag;
        @JSONField(name = "sku_spec")
        private List<SkuSpecBean> skuSpec;
        private List<ListBean> suit;
        private int isSelected;
        private int itemType;

        public String getCoReturn() {
            return coReturn;
        }

        public int getCombineMainGoods() {
            return combineMainGoods;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> getGoodsTag() {
            return goodsTag;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public int getIsSuitChildGoods() {
            return isSuitChildGoods;
        }

        public int getItemType() {
            return itemType;
        }

        public String getOiSeq() {
            return oiSeq;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public int getSkuId() {
            return skuId;
        }

        public List<SkuSpecBean> getSkuSpec() {
            return skuSpec;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public int getSpuId() {
            return spuId;
        }

        /**
         * Returns the live child list, so edits to it change this item's children.
         */
        public List<ListBean> getSuit() {
            return suit;
        }

        public void setCoReturn(String coReturn) {
            this.coReturn = coReturn;
        }

        public void setCombineMainGoods(int combineMainGoods) {
            this.combineMainGoods = combineMainGoods;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsTag(List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag) {
            this.goodsTag = goodsTag;
        }

        /**
         * Writes the selection value in place; the list returned by getList holds these same
         * objects, so the change is visible through the parent bean.
         */
        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setIsSuitChildGoods(int isSuitChildGoods) {
            this.isSuitChildGoods = isSuitChildGoods;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setOiSeq(String oiSeq) {
            this.oiSeq = oiSeq;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSkuSpec(List<SkuSpecBean> skuSpec) {
            this.skuSpec = skuSpec;
        }

        public void setSpuCode(String spuCode) {
            this.spuCode = spuCode;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setSuit(List<ListBean> suit) {
            this.suit = suit;
        }

        /**
         * Same specification keys as the SkuSpecBean in ConfirmReturnBean, but a separate class,
         * so an instance of one cannot be passed where the other is expected.
         */
        public static class SkuSpecBean implements INoProguard {

            @JSONField(name = "spec_group_id")
            private int specGroupId;
            @JSONField(name = "spec_group_name")
            private String specGroupName;
            @JSONField(name = "spec_id")
            private int specId;
            @JSONField(name = "spec_name")
            private String specName;
            @JSONField(name = "spec_value")
            private String specValue;
            @JSONField(name = "spec_value_id")
            private int specValueId;

            public int getSpecGroupId() {
                return specGroupId;
            }

            public String getSpecGroupName() {
                return specGroupName;
            }

            public int getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }

            public String getSpecValue() {
                return specValue;
            }

            public int getSpecValueId() {
                return specValueId;
            }

            public void setSpecGroupId(int specGroupId) {
                this.specGroupId = specGroupId;
            }

            public void setSpecGroupName(String specGroupName) {
                this.specGroupName = specGroupName;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            public void setSpecValueId(int specValueId) {
                this.specValueId = specValueId;
            }
        }
    }
}
