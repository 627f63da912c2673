/*
 * Models the data for confirming a goods return, read from JSON by fastjson. The top level holds
 * messages, int amounts, seller context, a return address and four lists, and the nested static
 * classes give the shape of each list entry. Snake_case keys map to camelCase fields through
 * @JSONField, while unannotated fields such as list, currentQty and isSuitChildGoods are matched
 * under their own names. Items in ListBean can hold further items of the same type through suit,
 * so the item data is a tree. Absent keys leave objects and lists null and numbers 0.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

import java.util.List;

/**
 * 确认退货Bean
 */
public class ConfirmReturnBean implements INoProguard {

    /**
     * Text from combine_sku_toast, stored as received; it stays null when the response omits the
     * key, so any display of it needs a null check first.
     */
    @JSONField(name = "combine_sku_toast")
    private String combineSkuToast;
    /**
     * Message text from confirm_msg, null when the key is absent.
     */
    @JSONField(name = "confirm_msg")
    private String confirmMsg;
    /**
     * The four amounts credit_amount, goods_amount, part_discount and pay_points_amount are plain
     * int, so an absent key reads as 0 and cannot be told apart from a real zero, and no value
     * outside the int range can be held.
     */
    @JSONField(name = "credit_amount")
    private int creditAmount;
    @JSONField(name = "goods_amount")
    private int goodsAmount;
    @JSONField(name = "part_discount")
    private int partDiscount;
    @JSONField(name = "pay_points_amount")
    private int payPointsAmount;
    /**
     * Object under sub_list_info, shaped by SubListInfoBean below; the field is null if the key is
     * missing.
     */
    @JSONField(name = "sub_list_info")
    private SubListInfoBean subListInfo;
    /**
     * Address object under user_oc_seq_info, typed with AfterMarketAddressBean from the same
     * package, so its inner keys are set by that class.
     */
    @JSONField(name = "user_oc_seq_info")
    private AfterMarketAddressBean userOcSeqInfo;
    private List<ListBean> list;
    /**
     * Coupons come from return_coupon_list even though the field and accessors are named
     * couponList, so renaming the field leaves the key unchanged, while editing the annotation
     * changes which key is read.
     */
    @JSONField(name = "return_coupon_list")
    private List<CouponsBean> couponList;
    /**
     * Name and amount rows from return_detail; unlike the top-level int amounts these amounts are
     * strings, so arithmetic on them needs parsing first.
     */
    @JSONField(name = "return_detail")
    private List<ReturnDetailBean> returnDetail;
    /**
     * Entries of is_goods_return_list, each an int code with a name.
     */
    @JSONField(name = "is_goods_return_list")
    private List<GoodsReturnListBean> goodsReturnList;

    /**
     * Getters hand back the stored reference itself and setters replace it, so a caller that
     * changes a returned list changes this bean's contents too.
     */
    public String getCombineSkuToast() {
        return combineSkuToast;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public List<CouponsBean> getCouponList() {
        return couponList;
    }

    public int getCreditAmount() {
        return creditAmount;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public List<GoodsReturnListBean> getGoodsReturnList() {
        return goodsReturnList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPartDiscount() {
        return partDiscount;
    }

    public int getPayPointsAmount() {
        return payPointsAmount;
    }

    public List<ReturnDetailBean> getReturnDetail() {
        return returnDetail;
    }

    public SubListInfoBean getSubListInfo() {
        return subListInfo;
    }

    public AfterMarketAddressBean getUserOcSeqInfo() {
        return userOcSeqInfo;
    }

    public void setCombineSkuToast(String combineSkuToast) {
        this.combineSkuToast = combineSkuToast;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public void setCouponList(List<CouponsBean> couponList) {
        this.couponList = couponList;
    }

    public void setCreditAmount(int creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsReturnList(List<GoodsReturnListBean> goodsReturnList) {
        this.goodsReturnList = goodsReturnList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPartDiscount(int partDiscount) {
        this.partDiscount = partDiscount;
    }

    public void setPayPointsAmount(int payPointsAmount) {
        this.payPointsAmount = payPointsAmount;
    }

    public void setReturnDetail(List<ReturnDetailBean> returnDetail) {
        this.returnDetail = returnDetail;
    }

    public void setSubListInfo(SubListInfoBean subListInfo) {
        this.subListInfo = subListInfo;
    }

    public void setUserOcSeqInfo(AfterMarketAddressBean userOcSeqInfo) {
        this.userOcSeqInfo = userOcSeqInfo;
    }

    /**
     * Seller context from sub_list_info: business_id and owner_site_id are int ids that default to
     * 0, and marketing_type is kept as a string.
     */
    public static class SubListInfoBean implements INoProguard {

        @JSONField(name = "business_id")
        private int businessId;
        @JSONField(name = "marketing_type")
        private String marketingType;
        @JSONField(name = "owner_site_id")
        private int ownerSiteId;

        public int getBusinessId() {
            return businessId;
        }

        public String getMarketingType() {
            return marketingType;
        }

        public int getOwnerSiteId() {
            return ownerSiteId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public void setOwnerSiteId(int ownerSiteId) {
            this.ownerSiteId = ownerSiteId;
        }
    }

    /**
     * One returned coupon; batch_number maps to batchNumber, while name and qty are read under
     * their own names, and qty is an int count that defaults to 0.
     */
    public static class CouponsBean implements INoProguard {

        @JSONField(name = "batch_number")
        private String batchNumber;
        private String name;
        private int qty;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getName() {
            return name;
        }

        public int getQty() {
            return qty;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    public static class GoodsReturnListBean implements INoProguard {

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A labelled amount row whose amount is kept as the string received, not converted to a
     * number.
     */
    public static class ReturnDetailBean implements INoProguard {

        private String amount;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One item that can be returned, mapped mostly from snake_case keys. Its suit field holds
     * nested ListBean items, so code that must visit every item has to recurse into suit, treating
     * a null or empty suit as the end of a branch.
     */
    public static class ListBean implements INoProguard {

        /**
         * co_return is a string rather than a number or boolean, so checks on it must use string
         * equality.
         */
        @JSONField(name = "co_return")
        private String coReturn;
        /**
         * combine_main_goods is held as an int and reads 0 when absent.
         */
        @JSONField(name = "combine_main_goods")
        private int combineMainGoods;
        /**
         * currentQty has no annotation, so its key is the camelCase currentQty, unlike the
         * snake_case keys around it; it is separate from qty and both default to 0.
         */
        private int currentQty;
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * is_qty_editable is an int rather than a boolean, so a caller compares it against a
         * number, and an absent key gives 0.
         */
        @JSONField(name = "is_qty_editable")
        private int isQtyEditable;
        /**
         * isSuitChildGoods is read from a key of the same camelCase name and defaults to 0.
         */
        private int isSuitChildGoods;
        @JSONField(name = "oi_seq")
        private String oiSeq;
        @JSONField(name = "pic_url")
        private String picUrl;
        /**
         * sku_id and spu_id are int ids while sku_code and spu_code are strings, so each item
         * carries both numeric and string identifiers.
         */
        @JSONField(name = "sku_id")
        private int skuId;
        /**
         * price and real_price are strings, but qty here is an int, unlike the String qty in
         * SelectGoodsListBean.ListBean, so code moving values between those two beans has to
         * convert.
         */
        private String price;
        private int qty;
        @JSONField(name = "real_price")
        private String realPrice;
        @JSONField(name = "sku_code")
        private String skuCode;
        @JSONField(name = "spu_code")
        private String spuCode;
        @JSONField(name = "spu_id")
        private int spuId;
        /**
         * Extra services attached to the item, from goods_ext_service; each has its own name, a
         * long price and an int qty.
         */
        @JSONField(name = "goods_ext_service")
        private List<GoodsExtServiceBean> goodsExtService;
        /**
         * Tags reuse the TagBean type nested in RefundAfterMarketBean from the aftermarketlist
         * package, so any change to that class changes how goods_tag is parsed here.
         */
        @JSONField(name = "goods_tag")
        private List<RefundAfterMarketBean.ListBean.ItemListBean.TagBean> goodsTag;
        /**
         * Specification rows from sku_spec, each naming a group, an attribute and a value with
         * both ids and names.
         */
        @JSONField(name = "sku_spec")
        private List<SkuSpecBean> skuSpec;
        /**
         * Nested items of this same class under the key suit; a null or empty list means the item
         * has no children.
         */
        private List<ListBean> suit;

        public String getCoReturn() {
            return coReturn;
        }

        public int getCombineMainGoods() {
            return combineMainGoods;
        }

        public int getCurrentQty() {
            return currentQty;
        }

        public List<GoodsExtServiceBean> getGoodsExtService() {
            return goodsExtService;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<RefundAfterMarketBean.ListBean.ItemListBean.TagBean> getGoodsTag() {
            return goodsTag;
        }

        public int getIsQtyEditable() {
            return isQtyEditable;
        }

        public int getIsSuitChildGoods() {
            return isSuitChildGoods;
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

        public int getQty() {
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
         * Returns the live child list, so edits to it change this item's children directly.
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

        public void setCurrentQty(int currentQty) {
            this.currentQty = currentQty;
        }

        public void setGoodsExtService(List<GoodsExtServiceBean> goodsExtService) {
            this.goodsExtService = goodsExtService;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsTag(List<RefundAfterMarketBean.ListBean.ItemListBean.TagBean> goodsTag) {
            this.goodsTag = goodsTag;
        }

        public void setIsQtyEditable(int isQtyEditable) {
            this.isQtyEditable = isQtyEditable;
        }

        public void setIsSuitChildGoods(int isSuitChildGoods) {
            this.isSuitChildGoods = isSuitChildGoods;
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

        public void setQty(int qty) {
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
         * Service line under goods_ext_service; its price is a long integer, unlike the string
         * prices of the enclosing item, so it cannot carry a fractional part.
         */
        public static class GoodsExtServiceBean implements INoProguard {

            @JSONField(name = "goods_name")
            private String goodsName;
            private long price;
            private int qty;

            public String getGoodsName() {
                return goodsName;
            }

            public long getPrice() {
                return price;
            }

            public int getQty() {
                return qty;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }

        /**
         * One specification pairing: spec_group_id and spec_group_name identify the group, spec_id
         * and spec_name the attribute, and spec_value_id and spec_value the chosen value; the int
         * ids default to 0.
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
