package com.belnovia.belnovia.business.order.confirmorder.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.orderdetail.model.DescriptionBean;

import java.util.List;

/**
 * What the server answers for an order to confirm: the shops with their goods, the consignee, coupons, cards, invoice types, pay channels and the totals. Amounts are in cents.
 */
public class OrderConfirmBean implements INoProguard {
    private List<ShopListBean> shopList;
    private AddressBean consignee;
    private List<DeliveryModeListBean> deliveryModeList;
    /** 1 when the goods can only be picked up by the buyer. */
    private int onlySelfDelivery;
    private List<CouponListBean> couponList;
    private long couponDiscount;
    private List<CardTicketListBean> cardTicketList;
    private List<GiftCardListBean> giftCardList;
    private long giftCardDiscount;
    private List<InvoiceTypeBean> invoiceTypeList;
    private OrderInvoiceBean orderInvoice;
    private List<PayChannelListBean> payChannelList;
    /** The price rows shown under the goods (name and amount text). */
    private List<CostGroupListBean> payDetailList;
    private List<SelectGiftGoods> selectGiftGoodsList;
    private BottomHintsBean bottomHints;
    private ValidatorBean validator;
    private String recommendStaff;
    private String setPasswordHint;
    private String virtualAccountText;
    /** Kind of account a virtual good is recharged to: 1 a mobile number, 2 digits only. */
    private int virtualAccountType;
    private boolean numCardGoods;
    private long freight;
    private long totalDownPayment;
    private int totalQty;
    private long totalRealPrice;
    private long totalScore;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public AddressBean getConsignee() {
        return consignee;
    }

    public void setConsignee(AddressBean consignee) {
        this.consignee = consignee;
    }

    public List<DeliveryModeListBean> getDeliveryModeList() {
        return deliveryModeList;
    }

    public void setDeliveryModeList(List<DeliveryModeListBean> deliveryModeList) {
        this.deliveryModeList = deliveryModeList;
    }

    public int getOnlySelfDelivery() {
        return onlySelfDelivery;
    }

    public void setOnlySelfDelivery(int onlySelfDelivery) {
        this.onlySelfDelivery = onlySelfDelivery;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public long getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(long couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public List<CardTicketListBean> getCardTicketList() {
        return cardTicketList;
    }

    public void setCardTicketList(List<CardTicketListBean> cardTicketList) {
        this.cardTicketList = cardTicketList;
    }

    public List<GiftCardListBean> getGiftCardList() {
        return giftCardList;
    }

    public void setGiftCardList(List<GiftCardListBean> giftCardList) {
        this.giftCardList = giftCardList;
    }

    public long getGiftCardDiscount() {
        return giftCardDiscount;
    }

    public void setGiftCardDiscount(long giftCardDiscount) {
        this.giftCardDiscount = giftCardDiscount;
    }

    public List<InvoiceTypeBean> getInvoiceTypeList() {
        return invoiceTypeList;
    }

    public void setInvoiceTypeList(List<InvoiceTypeBean> invoiceTypeList) {
        this.invoiceTypeList = invoiceTypeList;
    }

    public OrderInvoiceBean getOrderInvoice() {
        return orderInvoice;
    }

    public void setOrderInvoice(OrderInvoiceBean orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public List<PayChannelListBean> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelListBean> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public List<CostGroupListBean> getPayDetailList() {
        return payDetailList;
    }

    public void setPayDetailList(List<CostGroupListBean> payDetailList) {
        this.payDetailList = payDetailList;
    }

    public List<SelectGiftGoods> getSelectGiftGoodsList() {
        return selectGiftGoodsList;
    }

    public void setSelectGiftGoodsList(List<SelectGiftGoods> selectGiftGoodsList) {
        this.selectGiftGoodsList = selectGiftGoodsList;
    }

    public BottomHintsBean getBottomHints() {
        return bottomHints;
    }

    public void setBottomHints(BottomHintsBean bottomHints) {
        this.bottomHints = bottomHints;
    }

    public ValidatorBean getValidator() {
        return validator;
    }

    public void setValidator(ValidatorBean validator) {
        this.validator = validator;
    }

    public String getRecommendStaff() {
        return recommendStaff;
    }

    public void setRecommendStaff(String recommendStaff) {
        this.recommendStaff = recommendStaff;
    }

    public String getSetPasswordHint() {
        return setPasswordHint;
    }

    public void setSetPasswordHint(String setPasswordHint) {
        this.setPasswordHint = setPasswordHint;
    }

    public String getVirtualAccountText() {
        return virtualAccountText;
    }

    public void setVirtualAccountText(String virtualAccountText) {
        this.virtualAccountText = virtualAccountText;
    }

    public int getVirtualAccountType() {
        return virtualAccountType;
    }

    public void setVirtualAccountType(int virtualAccountType) {
        this.virtualAccountType = virtualAccountType;
    }

    public boolean isNumCardGoods() {
        return numCardGoods;
    }

    public void setNumCardGoods(boolean numCardGoods) {
        this.numCardGoods = numCardGoods;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public long getTotalDownPayment() {
        return totalDownPayment;
    }

    public void setTotalDownPayment(long totalDownPayment) {
        this.totalDownPayment = totalDownPayment;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public long getTotalRealPrice() {
        return totalRealPrice;
    }

    public void setTotalRealPrice(long totalRealPrice) {
        this.totalRealPrice = totalRealPrice;
    }

    public long getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    public static class ShopListBean implements INoProguard {
        private long shopId;
        private String shopName;
        private String orgCode;
        private int businessId;
        private String buyerNotes;
        private String deliveryRangeHint;
        /** -1 while no service time is chosen. */
        private long deliveryTime;
        private String planId;
        private DepositPresaleBean depositPresale;
        private List<GoodsExtServiceBean> goodsExtService;
        private String goodsExtServiceMode;
        private int isSupportLocal;
        private int shopCanInvoice;
        private String shopSplitFlag;
        private long shopTotalAmount;
        private long shopTotalDiscount;
        private long shopTotalPrice;
        private int shopTotalQty;
        private long shopTotalScore;
        private List<ItemListBean> itemList;
        private List<DeliveryModeListBean> deliveryModeList;

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getBuyerNotes() {
            return buyerNotes;
        }

        public void setBuyerNotes(String buyerNotes) {
            this.buyerNotes = buyerNotes;
        }

        public String getDeliveryRangeHint() {
            return deliveryRangeHint;
        }

        public void setDeliveryRangeHint(String deliveryRangeHint) {
            this.deliveryRangeHint = deliveryRangeHint;
        }

        public long getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(long deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public DepositPresaleBean getDepositPresale() {
            return depositPresale;
        }

        public void setDepositPresale(DepositPresaleBean depositPresale) {
            this.depositPresale = depositPresale;
        }

        public List<GoodsExtServiceBean> getGoodsExtService() {
            return goodsExtService;
        }

        public void setGoodsExtService(List<GoodsExtServiceBean> goodsExtService) {
            this.goodsExtService = goodsExtService;
        }

        public String getGoodsExtServiceMode() {
            return goodsExtServiceMode;
        }

        public void setGoodsExtServiceMode(String goodsExtServiceMode) {
            this.goodsExtServiceMode = goodsExtServiceMode;
        }

        public int getIsSupportLocal() {
            return isSupportLocal;
        }

        public void setIsSupportLocal(int isSupportLocal) {
            this.isSupportLocal = isSupportLocal;
        }

        public int getShopCanInvoice() {
            return shopCanInvoice;
        }

        public void setShopCanInvoice(int shopCanInvoice) {
            this.shopCanInvoice = shopCanInvoice;
        }

        public String getShopSplitFlag() {
            return shopSplitFlag;
        }

        public void setShopSplitFlag(String shopSplitFlag) {
            this.shopSplitFlag = shopSplitFlag;
        }

        public long getShopTotalAmount() {
            return shopTotalAmount;
        }

        public void setShopTotalAmount(long shopTotalAmount) {
            this.shopTotalAmount = shopTotalAmount;
        }

        public long getShopTotalDiscount() {
            return shopTotalDiscount;
        }

        public void setShopTotalDiscount(long shopTotalDiscount) {
            this.shopTotalDiscount = shopTotalDiscount;
        }

        public long getShopTotalPrice() {
            return shopTotalPrice;
        }

        public void setShopTotalPrice(long shopTotalPrice) {
            this.shopTotalPrice = shopTotalPrice;
        }

        public int getShopTotalQty() {
            return shopTotalQty;
        }

        public void setShopTotalQty(int shopTotalQty) {
            this.shopTotalQty = shopTotalQty;
        }

        public long getShopTotalScore() {
            return shopTotalScore;
        }

        public void setShopTotalScore(long shopTotalScore) {
            this.shopTotalScore = shopTotalScore;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public List<DeliveryModeListBean> getDeliveryModeList() {
            return deliveryModeList;
        }

        public void setDeliveryModeList(List<DeliveryModeListBean> deliveryModeList) {
            this.deliveryModeList = deliveryModeList;
        }

        public static class ItemListBean implements INoProguard {
            private long shopGoodsId;
            private long skuId;
            private long spuId;
            private String cartSeq;
            private String cpSeq;
            private String combineId;
            private int combineMainGoods;
            private int isSuitChildGoods;
            private List<ItemListBean> subItemList;
            private String name;
            private String picUrl;
            private String cornerImg;
            private long price;
            private int qty;
            private String discount;
            private String discountDisplay;
            private long suitDiscountAmount;
            private long realPriceExceptCoupon;
            private long categoryId;
            private String categoryPath;
            private long ownerSiteId;
            private long subOrgId;
            private int canUseCoupon;
            private int couponGoods;
            private int useCardTicket;
            private int virtualGoods;
            private int enable;
            private int disableType;
            private int isSelfSupport;
            private String deliveryTimeDesc;
            private ActivityBean activity;
            private List<DescriptionBean> description;
            private List<GoodsExtServiceBean> goodsExtService;
            private List<GoodsTagBean> goodsTag;
            private List<SkuSpecsBean> skuSpec;

            public long getShopGoodsId() {
                return shopGoodsId;
            }

            public void setShopGoodsId(long shopGoodsId) {
                this.shopGoodsId = shopGoodsId;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

            public String getCartSeq() {
                return cartSeq;
            }

            public void setCartSeq(String cartSeq) {
                this.cartSeq = cartSeq;
            }

            public String getCpSeq() {
                return cpSeq;
            }

            public void setCpSeq(String cpSeq) {
                this.cpSeq = cpSeq;
            }

            public String getCombineId() {
                return combineId;
            }

            public void setCombineId(String combineId) {
                this.combineId = combineId;
            }

            public int getCombineMainGoods() {
                return combineMainGoods;
            }

            public void setCombineMainGoods(int combineMainGoods) {
                this.combineMainGoods = combineMainGoods;
            }

            public int getIsSuitChildGoods() {
                return isSuitChildGoods;
            }

            public void setIsSuitChildGoods(int isSuitChildGoods) {
                this.isSuitChildGoods = isSuitChildGoods;
            }

            public List<ItemListBean> getSubItemList() {
                return subItemList;
            }

            public void setSubItemList(List<ItemListBean> subItemList) {
                this.subItemList = subItemList;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getCornerImg() {
                return cornerImg;
            }

            public void setCornerImg(String cornerImg) {
                this.cornerImg = cornerImg;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountDisplay() {
                return discountDisplay;
            }

            public void setDiscountDisplay(String discountDisplay) {
                this.discountDisplay = discountDisplay;
            }

            public long getSuitDiscountAmount() {
                return suitDiscountAmount;
            }

            public void setSuitDiscountAmount(long suitDiscountAmount) {
                this.suitDiscountAmount = suitDiscountAmount;
            }

            public long getRealPriceExceptCoupon() {
                return realPriceExceptCoupon;
            }

            public void setRealPriceExceptCoupon(long realPriceExceptCoupon) {
                this.realPriceExceptCoupon = realPriceExceptCoupon;
            }

            public long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryPath() {
                return categoryPath;
            }

            public void setCategoryPath(String categoryPath) {
                this.categoryPath = categoryPath;
            }

            public long getOwnerSiteId() {
                return ownerSiteId;
            }

            public void setOwnerSiteId(long ownerSiteId) {
                this.ownerSiteId = ownerSiteId;
            }

            public long getSubOrgId() {
                return subOrgId;
            }

            public void setSubOrgId(long subOrgId) {
                this.subOrgId = subOrgId;
            }

            public int getCanUseCoupon() {
                return canUseCoupon;
            }

            public void setCanUseCoupon(int canUseCoupon) {
                this.canUseCoupon = canUseCoupon;
            }

            public int getCouponGoods() {
                return couponGoods;
            }

            public void setCouponGoods(int couponGoods) {
                this.couponGoods = couponGoods;
            }

            public int getUseCardTicket() {
                return useCardTicket;
            }

            public void setUseCardTicket(int useCardTicket) {
                this.useCardTicket = useCardTicket;
            }

            public int getVirtualGoods() {
                return virtualGoods;
            }

            public void setVirtualGoods(int virtualGoods) {
                this.virtualGoods = virtualGoods;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public int getDisableType() {
                return disableType;
            }

            public void setDisableType(int disableType) {
                this.disableType = disableType;
            }

            public int getIsSelfSupport() {
                return isSelfSupport;
            }

            public void setIsSelfSupport(int isSelfSupport) {
                this.isSelfSupport = isSelfSupport;
            }

            public String getDeliveryTimeDesc() {
                return deliveryTimeDesc;
            }

            public void setDeliveryTimeDesc(String deliveryTimeDesc) {
                this.deliveryTimeDesc = deliveryTimeDesc;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public List<DescriptionBean> getDescription() {
                return description;
            }

            public void setDescription(List<DescriptionBean> description) {
                this.description = description;
            }

            public List<GoodsExtServiceBean> getGoodsExtService() {
                return goodsExtService;
            }

            public void setGoodsExtService(List<GoodsExtServiceBean> goodsExtService) {
                this.goodsExtService = goodsExtService;
            }

            public List<GoodsTagBean> getGoodsTag() {
                return goodsTag;
            }

            public void setGoodsTag(List<GoodsTagBean> goodsTag) {
                this.goodsTag = goodsTag;
            }

            public List<SkuSpecsBean> getSkuSpec() {
                return skuSpec;
            }

            public void setSkuSpec(List<SkuSpecsBean> skuSpec) {
                this.skuSpec = skuSpec;
            }

            public static class ActivityBean implements INoProguard {
                private String activityType;

                public String getActivityType() {
                    return activityType;
                }

                public void setActivityType(String activityType) {
                    this.activityType = activityType;
                }
            }

            public static class GoodsExtServiceBean implements INoProguard {
                private String serviceCode;
                private String goodsName;
                private long price;
                private int qty;

                public String getServiceCode() {
                    return serviceCode;
                }

                public void setServiceCode(String serviceCode) {
                    this.serviceCode = serviceCode;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public long getPrice() {
                    return price;
                }

                public void setPrice(long price) {
                    this.price = price;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }
            }

            public static class GoodsTagBean implements INoProguard {
                private String tag;

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            public static class SkuSpecsBean implements INoProguard {
                private String specValue;

                public String getSpecValue() {
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }
            }
        }

        public static class DeliveryModeListBean implements INoProguard {
            private int deliveryModeId;
            private String deliveryModeName;
            private int isSelect;

            public int getDeliveryModeId() {
                return deliveryModeId;
            }

            public void setDeliveryModeId(int deliveryModeId) {
                this.deliveryModeId = deliveryModeId;
            }

            public String getDeliveryModeName() {
                return deliveryModeName;
            }

            public void setDeliveryModeName(String deliveryModeName) {
                this.deliveryModeName = deliveryModeName;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }

    public static class AddressBean implements INoProguard {
        private long addressId;
        private String name;
        private String mobile;
        private long provinceId;
        private String provinceName;
        private long cityId;
        private String cityName;
        private long districtId;
        private String districName;
        private long streetId;
        private String streetName;
        private String address;

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public long getDistrictId() {
            return districtId;
        }

        public void setDistrictId(long districtId) {
            this.districtId = districtId;
        }

        public String getDistricName() {
            return districName;
        }

        public void setDistricName(String districName) {
            this.districName = districName;
        }

        public long getStreetId() {
            return streetId;
        }

        public void setStreetId(long streetId) {
            this.streetId = streetId;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class GiftCardListBean implements INoProguard {
        private String cardSeq;

        public String getCardSeq() {
            return cardSeq;
        }

        public void setCardSeq(String cardSeq) {
            this.cardSeq = cardSeq;
        }
    }

    public static class CouponListBean implements INoProguard {
        private String myCouponSeq;
        private int canCardTicket;

        public String getMyCouponSeq() {
            return myCouponSeq;
        }

        public void setMyCouponSeq(String myCouponSeq) {
            this.myCouponSeq = myCouponSeq;
        }

        public int getCanCardTicket() {
            return canCardTicket;
        }

        public void setCanCardTicket(int canCardTicket) {
            this.canCardTicket = canCardTicket;
        }
    }

    public static class DeliveryModeListBean implements INoProguard {
        private int deliveryModeId;
        private String deliveryModeName;
        private int isSelect;

        public int getDeliveryModeId() {
            return deliveryModeId;
        }

        public void setDeliveryModeId(int deliveryModeId) {
            this.deliveryModeId = deliveryModeId;
        }

        public String getDeliveryModeName() {
            return deliveryModeName;
        }

        public void setDeliveryModeName(String deliveryModeName) {
            this.deliveryModeName = deliveryModeName;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class CardTicketListBean implements INoProguard {
        private String id;
        private long leftAmount;
        private int selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(long leftAmount) {
            this.leftAmount = leftAmount;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    public static class PayChannelListBean implements INoProguard {
        private int payType;
        private String channelName;
        private int selectPay;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getSelectPay() {
            return selectPay;
        }

        public void setSelectPay(int selectPay) {
            this.selectPay = selectPay;
        }
    }

    public static class CostGroupListBean implements INoProguard {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class BottomHintsBean implements INoProguard {
        private String title;
        private String telPhone;
        private String workDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }
    }
}
