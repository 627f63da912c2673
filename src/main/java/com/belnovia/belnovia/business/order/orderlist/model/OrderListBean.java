/*
 * Maps one page of the order list response: total, page and pageSize describe the paging, and list
 * holds one ListBean per order. Each ListBean nests ItemListBean goods, which can nest further
 * ItemListBean entries through subItemList, along with tag and spec beans. fastjson fills
 * annotated fields from their snake_case keys and the rest from keys equal to the field name. An
 * absent key therefore leaves an int or long at 0 and a String or List at null. Amounts such as
 * totalPay and counts such as apiTotal and qty arrive as Strings and must be parsed before
 * arithmetic.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 订单列表返回参数
 */
public class OrderListBean implements INoProguard {


    /**
     * This stays 0 when total is absent, so a 0 here cannot be told apart from a real empty result
     * by this field alone.
     */
    private int total;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private List<ListBean> list;
    /**
     * This is typed String while total is an int, so it must be parsed before use. It is null when
     * api_total is absent.
     */
    @JSONField(name = "api_total")
    private String apiTotal;
    /**
     * The field is public and also has accessors, so a direct read and getCurrentTime return the
     * same value. It is a long that stays 0 when current_time is absent.
     */
    @JSONField(name = "current_time")
    public long currentTime;

    public String getApiTotal() {
        return apiTotal;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean. It is null if
     * the response had no list key.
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

    public void setApiTotal(String apiTotal) {
        this.apiTotal = apiTotal;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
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
     * One order in the list, holding shop, timing, payment, status and package fields plus its
     * goods and tags.
     */
    public static class ListBean implements INoProguard {

        /**
         * This has no JSONField, so it binds to the key ono unchanged. OrderCancelForm and
         * OrderConfirmTackForm use the same field name and type.
         */
        private String ono;//订单编号
        @JSONField(name = "shop_name")
        private String shopName;//店铺名称
        /**
         * This and the other time fields are longs that stay 0 when their key is absent, so 0
         * means no value. The class does not fix their unit.
         */
        @JSONField(name = "final_payment_start_time")
        private long finalPaymentStartTime;//尾款支付开始时间
        @JSONField(name = "final_payment_end_time")
        private long finalPaymentEndTime;//尾款支付截止时间
        @JSONField(name = "create_time")
        private long createTime;//订单创建时间
        @JSONField(name = "pre_delivery_time")
        private long preDeliveryTime;//预售订单预约发货时间
        /**
         * This is an int, while totalPay and marketingDiscount are Strings, so combining them
         * needs parsing first.
         */
        @JSONField(name = "down_payment")
        private int downPayment;//订金
        @JSONField(name = "settlement_method")
        private int settlementMethod;//结算方式
        @JSONField(name = "marketing_type")
        private String marketingType;//营销类别
        /**
         * Int status read from spell_order_status, which stays 0 when the key is absent.
         */
        @JSONField(name = "spell_order_status")
        private int spellOrderStatus;
        @JSONField(name = "group_id")
        private String groupId;//拼购团号
        /**
         * Filled from countdown. countDownTime below is a separate field with its own key and
         * setter, so setting one never changes the other.
         */
        @JSONField(name = "countdown")
        private long countdown;//剩余支付时间
        @JSONField(name = "total_pay")
        private String totalPay;//实付款
        @JSONField(name = "pay_type")
        private int payType;//支付方式
        /**
         * This, canRefund and skipRemainingConfirm are ints rather than booleans, so callers test
         * the exact number the server sends. A value of 0 may also mean the key was absent.
         */
        @JSONField(name = "need_balance_payment")
        private int needBalancePayment; //是否需要后续支付
        /**
         * The code and its display name arrive as two independent fields, and nothing here keeps
         * them in step when either setter is called.
         */
        @JSONField(name = "api_status_code")
        private int apiStatusCode;//订单状态
        @JSONField(name = "api_status_name")
        private String apiStatusName;//状态显示名
        /**
         * A long amount, unlike the String totalPay and marketingDiscount.
         */
        @JSONField(name = "use_credit_amount")
        private long useCreditAmount;
        @JSONField(name = "marketing_discount")
        private String marketingDiscount;//营销折扣总金额
        /**
         * This has no JSONField, so JSON fills it only from a key named countDownTime. Otherwise
         * it stays 0 until setCountDownTime is called.
         */
        private long countDownTime;//付款定时器
        /**
         * This binds to the key currentTime, not current_time, so it is not filled from the outer
         * OrderListBean.currentTime. Copying that value in needs setCurrentTime.
         */
        private long currentTime;
        @JSONField(name = "can_refund")
        private int canRefund;//是否可退货
        @JSONField(name = "delivery_package_number")
        private int deliveryPackageNumber;//配送总包裹数量

        /**
         * ConfirmTrackBean, OrderConfirmTackForm and OrderApplyReturnForm have an oslSeq with the
         * same name and type, so this value can be passed into those forms unchanged.
         */
        @JSONField(name = "osl_seq")
        private String oslSeq;
        /**
         * Display text read from pay_type_name, held next to the int payType. The two are not tied
         * together by any code here.
         */
        @JSONField(name = "pay_type_name")
        private String payTypeName;
        /**
         * A String from package_no, while deliveryPackageNumber is an int, so the two are never
         * interchangeable without conversion.
         */
        @JSONField(name = "package_no")
        private String packageNo;
        @JSONField(name = "pay_deadline")
        private long payDeadline;//支付截止时间
        @JSONField(name = "pay_time")
        private long payTime;
        /**
         * An int from total_qty, while each ItemListBean.qty is a String. Comparing this with a
         * sum of item quantities needs each qty parsed first.
         */
        @JSONField(name = "total_qty")
        private int totalQty;
        @JSONField(name = "skip_remaining_confirm")
        private int skipRemainingConfirm;
        /**
         * Top-level goods of the order, null when item_list is absent. Each entry may hold its own
         * subItemList.
         */
        @JSONField(name = "item_list")
        private List<ItemListBean> itemList;
        /**
         * Null when order_tag is absent. Each entry carries one tag String.
         */
        @JSONField(name = "order_tag")
        private List<OrderTagBean> orderTag;

        public int getApiStatusCode() {
            return apiStatusCode;
        }

        public String getApiStatusName() {
            return apiStatusName;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public long getCountdown() {
            return countdown;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getDeliveryPackageNumber() {
            return deliveryPackageNumber;
        }

        public int getDownPayment() {
            return downPayment;
        }

        public long getFinalPaymentEndTime() {
            return finalPaymentEndTime;
        }

        public long getFinalPaymentStartTime() {
            return finalPaymentStartTime;
        }

        public String getGroupId() {
            return groupId;
        }

        /**
         * Returns the stored list, not a copy, so edits through it affect this order.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getMarketingDiscount() {
            return marketingDiscount;
        }

        public String getMarketingType() {
            return marketingType;
        }

        public int getNeedBalancePayment() {
            return needBalancePayment;
        }

        public String getOno() {
            return ono;
        }

        public List<OrderTagBean> getOrderTag() {
            return orderTag;
        }

        public String getOslSeq() {
            return oslSeq;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public long getPayDeadline() {
            return payDeadline;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public long getPreDeliveryTime() {
            return preDeliveryTime;
        }

        public int getSettlementMethod() {
            return settlementMethod;
        }

        public String getShopName() {
            return shopName;
        }

        public int getSkipRemainingConfirm() {
            return skipRemainingConfirm;
        }

        public int getSpellOrderStatus() {
            return spellOrderStatus;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public int getTotalQty() {
            return totalQty;
        }

        public long getUseCreditAmount() {
            return useCreditAmount;
        }

        public void setApiStatusCode(int apiStatusCode) {
            this.apiStatusCode = apiStatusCode;
        }

        public void setApiStatusName(String apiStatusName) {
            this.apiStatusName = apiStatusName;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        /**
         * Besides a countDownTime JSON key, this is the only way to give countDownTime a value.
         */
        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Sets only this order's currentTime. OrderListBean.currentTime is a different field and
         * is not touched.
         */
        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setDeliveryPackageNumber(int deliveryPackageNumber) {
            this.deliveryPackageNumber = deliveryPackageNumber;
        }

        public void setDownPayment(int downPayment) {
            this.downPayment = downPayment;
        }

        public void setFinalPaymentEndTime(long finalPaymentEndTime) {
            this.finalPaymentEndTime = finalPaymentEndTime;
        }

        public void setFinalPaymentStartTime(long finalPaymentStartTime) {
            this.finalPaymentStartTime = finalPaymentStartTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setMarketingDiscount(String marketingDiscount) {
            this.marketingDiscount = marketingDiscount;
        }

        public void setMarketingType(String marketingType) {
            this.marketingType = marketingType;
        }

        public void setNeedBalancePayment(int needBalancePayment) {
            this.needBalancePayment = needBalancePayment;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public void setOrderTag(List<OrderTagBean> orderTag) {
            this.orderTag = orderTag;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public void setPayDeadline(long payDeadline) {
            this.payDeadline = payDeadline;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setPreDeliveryTime(long preDeliveryTime) {
            this.preDeliveryTime = preDeliveryTime;
        }

        public void setSettlementMethod(int settlementMethod) {
            this.settlementMethod = settlementMethod;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSkipRemainingConfirm(int skipRemainingConfirm) {
            this.skipRemainingConfirm = skipRemainingConfirm;
        }

        public void setSpellOrderStatus(int spellOrderStatus) {
            this.spellOrderStatus = spellOrderStatus;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public void setTotalQty(int totalQty) {
            this.totalQty = totalQty;
        }

        public void setUseCreditAmount(long useCreditAmount) {
            this.useCreditAmount = useCreditAmount;
        }

        /**
         * Same shape as GoodsTagBean but a separate type, so a list of one cannot be assigned to a
         * list of the other.
         */
        public static class OrderTagBean implements INoProguard {
            private String tag;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * One goods line. subItemList has this same type, so items form a tree whose depth the
         * type does not limit. Code that walks it must recurse or loop until it reaches a null or
         * empty subItemList.
         */
        public static class ItemListBean implements INoProguard {

            @JSONField(name = "corner_img")
            private String cornerImg;//角标图片
            /**
             * A long id, unlike the String ids in SkuSpecBean.
             */
            @JSONField(name = "sku_id")
            private long skuId;
            @JSONField(name = "goods_name")
            private String goodsName;
            /**
             * The listed price is a String, and realPrice beside it is also a String. A difference
             * such as 99.00 against 79.00, giving 20.00, can only be found after parsing both.
             */
            private String price;//标价
            @JSONField(name = "real_price")
            private String realPrice;//实际交易价
            /**
             * The quantity is a String, so a value like "2" must be parsed before it can be added
             * up or compared with the int totalQty.
             */
            private String qty;
            @JSONField(name = "pic_url")
            private String picUrl;
            /**
             * Null when sub_item_list is absent, which is where a walk over the item tree stops.
             */
            @JSONField(name = "sub_item_list")
            private List<ItemListBean> subItemList;
            @JSONField(name = "is_self_support")
            private int isSelfSupport;//是否自营商品
            /**
             * This and combineMainGoods are int flags read from show_main_goods and
             * combine_main_goods. Both stay 0 when their key is absent.
             */
            @JSONField(name = "show_main_goods")
            private int showMainGoods; //是否是套装子商品的主商品
            @JSONField(name = "combine_main_goods")
            private int combineMainGoods; //是否是组合优惠子商品的主商品
            /**
             * Null when sku_spec is absent. Each entry is one SkuSpecBean.
             */
            @JSONField(name = "sku_spec")
            private List<SkuSpecBean> skuSpec;
            /**
             * A long amount, while price and realPrice are Strings, so mixing them needs
             * conversion.
             */
            @JSONField(name = "suit_discount_amount")
            private long suitDiscountAmount;//套装折扣金额
            @JSONField(name = "goods_tag")
            private List<GoodsTagBean> goodsTag;

            public int getCombineMainGoods() {
                return combineMainGoods;
            }

            public String getCornerImg() {
                return cornerImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public List<GoodsTagBean> getGoodsTag() {
                return goodsTag;
            }

            public int getIsSelfSupport() {
                return isSelfSupport;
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

            public int getShowMainGoods() {
                return showMainGoods;
            }

            public long getSkuId() {
                return skuId;
            }

            public List<SkuSpecBean> getSkuSpec() {
                return skuSpec;
            }

            public List<ItemListBean> getSubItemList() {
                return subItemList;
            }

            public long getSuitDiscountAmount() {
                return suitDiscountAmount;
            }

            public void setCombineMainGoods(int combineMainGoods) {
                this.combineMainGoods = combineMainGoods;
            }

            public void setCornerImg(String cornerImg) {
                this.cornerImg = cornerImg;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsTag(List<GoodsTagBean> goodsTag) {
                this.goodsTag = goodsTag;
            }

            public void setIsSelfSupport(int isSelfSupport) {
                this.isSelfSupport = isSelfSupport;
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

            public void setShowMainGoods(int showMainGoods) {
                this.showMainGoods = showMainGoods;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public void setSkuSpec(List<SkuSpecBean> skuSpec) {
                this.skuSpec = skuSpec;
            }

            public void setSubItemList(List<ItemListBean> subItemList) {
                this.subItemList = subItemList;
            }

            public void setSuitDiscountAmount(long suitDiscountAmount) {
                this.suitDiscountAmount = suitDiscountAmount;
            }

            /**
             * Holds one tag String from an entry of the goods_tag array.
             */
            public static class GoodsTagBean implements INoProguard {
                private String tag;

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            /**
             * One spec entry from sku_spec. All six fields, ids included, are Strings, so ids are
             * compared with equals and not ==.
             */
            public static class SkuSpecBean implements INoProguard {

                /**
                 * Ids and names come in pairs: group id with group name, spec id with spec name,
                 * and value with value id. Nothing here checks that an id matches its name.
                 */
                @JSONField(name = "spec_group_id")
                private String specGroupId;
                @JSONField(name = "spec_group_name")
                private String specGroupName;
                @JSONField(name = "spec_id")
                private String specId;
                @JSONField(name = "spec_name")
                private String specName;
                @JSONField(name = "spec_value")
                private String specValue;
                @JSONField(name = "spec_value_id")
                private String specValueId;

                public String getSpecGroupId() {
                    return specGroupId;
                }

                public String getSpecGroupName() {
                    return specGroupName;
                }

                public String getSpecId() {
                    return specId;
                }

                public String getSpecName() {
                    return specName;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public String getSpecValueId() {
                    return specValueId;
                }

                public void setSpecGroupId(String specGroupId) {
                    this.specGroupId = specGroupId;
                }

                public void setSpecGroupName(String specGroupName) {
                    this.specGroupName = specGroupName;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }

                public void setSpecValueId(String specValueId) {
                    this.specValueId = specValueId;
                }
            }
        }
    }
}
