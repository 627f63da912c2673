/*
 * Maps one page of the return-order list response, which fastjson fills through the JSONField key
 * names. The outer bean holds paging numbers and a list of ListBean records. Each record holds its
 * goods as ItemListBean entries, and each entry holds tag and spec lists.
 * RefundAfterMarketFragment reads the records to build its rows, to choose a layout by goods count
 * and to decide whether the cancel button is shown.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 售后记录列表
 */
public class RefundAfterMarketBean implements INoProguard {

    /**
     * list : []
     * page : 36
     * page_size : 10
     * total : 35
     */
    private List<ListBean> list;
    /**
     * list, page and total have no JSONField annotation, so fastjson matches them by field name.
     * As int fields, page, pageSize and total stay 0 when the response leaves them out.
     */
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * Load-more in the fragment compares its held item count with this value. For example, with
     * total 35, once 35 rows are held it reports no more data and sends no request.
     */
    private int total;

    /**
     * Returns the stored list itself, which stays null unless it was set.
     */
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
     * One return order record. ro_seq identifies it for the cancel request, and the other fields
     * drive the text, layout and cancel button of one list row.
     */
    public static class ListBean implements INoProguard {
        /**
         * ro_seq : 2022122348536
         * return_type_code : 1
         * return_type_name :
         * settlement_method : 1
         * create_mode : 1
         * is_cancel_apply : 1
         * title :
         * api_status_code : 5
         * api_status_name :
         * item_list : [{"goods_name":"","sku_spec":[],"pic_url":"","goods_tag":[]}]
         */
        @JSONField(name = "ro_seq")
        private String roSeq;
        @JSONField(name = "return_type_code")
        private int returnTypeCode;
        @JSONField(name = "return_type_name")
        private String returnTypeName;
        @JSONField(name = "settlement_method")
        private int settlementMethod;
        @JSONField(name = "create_mode")
        private int createMode;
        /**
         * The row shows the cancel button only when this is 1, settlementMethod is not 2 and
         * createMode is neither 9 nor 10. A record with the sample values 1, 1 and 1 therefore
         * gets the button.
         */
        @JSONField(name = "is_cancel_apply")
        private int isCancelApply;
        private String title;
        @JSONField(name = "api_status_code")
        private int apiStatusCode;
        /**
         * The row shows apiStatusName as its status text and title as the line beneath it.
         */
        @JSONField(name = "api_status_name")
        private String apiStatusName;
        /**
         * The size chooses the row layout. More than one entry gives a horizontal strip of
         * pictures, exactly one gives the single layout with name and specs, and null or empty
         * hides both.
         */
        @JSONField(name = "item_list")
        private List<ItemListBean> itemList;

        public String getRoSeq() {
            return roSeq;
        }

        public int getReturnTypeCode() {
            return returnTypeCode;
        }

        public String getReturnTypeName() {
            return returnTypeName;
        }

        public int getSettlementMethod() {
            return settlementMethod;
        }

        public int getCreateMode() {
            return createMode;
        }

        public int getIsCancelApply() {
            return isCancelApply;
        }

        public String getTitle() {
            return title;
        }

        public int getApiStatusCode() {
            return apiStatusCode;
        }

        public String getApiStatusName() {
            return apiStatusName;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setRoSeq(String roSeq) {
            this.roSeq = roSeq;
        }

        public void setReturnTypeCode(int returnTypeCode) {
            this.returnTypeCode = returnTypeCode;
        }

        public void setReturnTypeName(String returnTypeName) {
            this.returnTypeName = returnTypeName;
        }

        public void setSettlementMethod(int settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public void setCreateMode(int createMode) {
            this.createMode = createMode;
        }

        public void setIsCancelApply(int isCancelApply) {
            this.isCancelApply = isCancelApply;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setApiStatusCode(int apiStatusCode) {
            this.apiStatusCode = apiStatusCode;
        }

        public void setApiStatusName(String apiStatusName) {
            this.apiStatusName = apiStatusName;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One goods entry of a return order, giving the name, picture URL, spec values and tags
         * shown in its row.
         */
        public static class ItemListBean implements INoProguard {
            /**
             * goods_name :
             * sku_spec : []
             * pic_url :
             * goods_tag : []
             */
            @JSONField(name = "goods_name")
            private String goodsName;
            @JSONField(name = "pic_url")
            private String picUrl;
            @JSONField(name = "sku_spec")
            private List<SkuSpecBean> skuSpec;
            /**
             * Only the first tag's text is shown, in both the single and the multi-goods layout.
             */
            @JSONField(name = "goods_tag")
            private List<TagBean> goodsTag;

            public String getGoodsName() {
                return goodsName;
            }

            public List<SkuSpecBean> getSkuSpec() {
                return skuSpec;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public List<TagBean> getGoodsTag() {
                return goodsTag;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setSkuSpec(List<SkuSpecBean> skuSpec) {
                this.skuSpec = skuSpec;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setGoodsTag(List<TagBean> goodsTag) {
                this.goodsTag = goodsTag;
            }

            /**
             * A tag with one text value, read from the JSON key tag by field name.
             */
            public static class TagBean implements INoProguard{
                /**
                 * tag : 特价
                 */
                private String tag;

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            /**
             * One spec value. In the single-goods layout all values are joined after a fixed
             * prefix, each followed by a space.
             */
            public static class SkuSpecBean implements INoProguard {
                /**
                 * spec_value : 新中式象牙白85C+硅母钻
                 */
                @JSONField(name = "spec_value")
                private String specValue;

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
