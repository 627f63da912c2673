/*
 * Carries the fields of one order request as a fastjson bean. Each annotated field is written and
 * read under the snake_case key in its @JSONField, and the rest (activity, qty, ono) use their
 * Java names. It holds no logic: every setter stores its argument as given, with no checks, copies
 * or defaults, so callers must fill the fields they need before the form is serialized. Nested
 * beans for the activity and coupon choices sit at the end, and the element types of the other
 * lists are declared elsewhere.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Primitive fields such as addressId, cartType, qty and apiType cannot be absent: if never set
 * they hold 0, and fastjson writes that 0 like any other value, so a receiver sees 0 rather than a
 * missing key.
 */
public class OrderConfirmForm implements INoProguard {

    @JSONField(name = "address_id")
    private long addressId;
    @JSONField(name = "delivery_mode_list")
    private List<DeliveryModeListBean> deliveryModeList;
    @JSONField(name = "order_invoice")
    private OrderInvoiceBean orderInvoice;
    @JSONField(name = "cart_type")
    private int cartType;
    @JSONField(name = "shop_ids")
    private String shopIds;
    private ActivityBean activity;
    /**
     * The Java name repeats List, but the key comes from the annotation, so the JSON key stays
     * shop_goods_ext_service_list.
     */
    @JSONField(name = "shop_goods_ext_service_list")
    private List<ShopGoodsExtServiceBean> shopGoodsExtServiceListList;
    /**
     * Kept as a String here, while the shop item bean stores its sku id as a long, so copying
     * between them needs a conversion.
     */
    @JSONField(name = "sku_id")
    private String skuId;
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    private int qty;
    @JSONField(name = "api_type")
    private int apiType;
    @JSONField(name = "select_card_ticket_list")
    private List<SelectCardTicketListBean> selectCardTicketList;
    @JSONField(name = "select_coupon_list")
    private List<SelectCouponListBean> selectCouponList;
    @JSONField(name = "sub_order_buyer_note")
    private List<SubOrderBuyerNoteBean> subOrderBuyerNote;
    /**
     * These public fields, and ono below, also have getters and setters; both routes reach the
     * same field, and the annotated key is used either way.
     */
    @JSONField(name = "regimental_user_id")
    public int regimentalUserId;
    @JSONField(name = "regimental_ono")
    public String regimentalOno;
    /**
     * A boxed Integer, unlike the int fields, so it can be null; with fastjson's default settings
     * a null value is left out of the output instead of being written as 0.
     */
    @JSONField(name = "pintuan_type")
    public Integer pintuanType;
    @JSONField(name = "out_other_no")
    private String outOtherNo;

    /**
     * No annotation, so the key is ono.
     */
    public String ono;

    /**
     * Declared ahead of its field; fastjson still pairs it with the select_gift_goods_list
     * annotation further down because the property name matches the field name.
     */
    public List<SelectGiftGoods> getSelectGiftGoodsList() {
        return selectGiftGoodsList;
    }

    public void setSelectGiftGoodsList(List<SelectGiftGoods> selectGiftGoodsList) {
        this.selectGiftGoodsList = selectGiftGoodsList;
    }

    @JSONField(name = "select_gift_goods_list")
    private List<SelectGiftGoods> selectGiftGoodsList;

    /**
     * A plain array rather than a List; the setter keeps the caller's array itself, so later
     * writes to that array show up in the form.
     */
    @JSONField(name = "select_card_gift_list")
    private String[] selectCardGiftList;
    @JSONField(name = "delivery_group_type")
    private int deliveryGroupType;

    public long getAddressId() {
        return addressId;
    }

    public List<DeliveryModeListBean> getDeliveryModeList() {
        return deliveryModeList;
    }

    public OrderInvoiceBean getOrderInvoice() {
        return orderInvoice;
    }

    public int getCartType() {
        return cartType;
    }

    public String getShopIds() {
        return shopIds;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public List<ShopGoodsExtServiceBean> getShopGoodsExtServiceListList() {
        return shopGoodsExtServiceListList;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public int getQty() {
        return qty;
    }

    public int getApiType() {
        return apiType;
    }

    public List<SelectCardTicketListBean> getSelectCardTicketList() {
        return selectCardTicketList;
    }

    public List<SelectCouponListBean> getSelectCouponList() {
        return selectCouponList;
    }

    public List<SubOrderBuyerNoteBean> getSubOrderBuyerNote() {
        return subOrderBuyerNote;
    }

    public String[] getSelectCardGiftList() {
        return selectCardGiftList;
    }

    public int getDeliveryGroupType() {
        return deliveryGroupType;
    }

    public String getOutOtherNo() {
        return outOtherNo;
    }

    public Integer getPintuanType() {
        return pintuanType;
    }

    public String getOno() {
        return ono;
    }

    public int getRegimentalUserId() {
        return regimentalUserId;
    }

    public String getRegimentalOno() {
        return regimentalOno;
    }

    public void setRegimentalOno(String regimentalOno) {
        this.regimentalOno = regimentalOno;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOutOtherNo(String outOtherNo) {
        this.outOtherNo = outOtherNo;
    }

    public void setPintuanType(Integer pintuanType) {
        this.pintuanType = pintuanType;
    }

    public void setDeliveryGroupType(int deliveryGroupType) {
        this.deliveryGroupType = deliveryGroupType;
    }

    public void setRegimentalUserId(int regimentalUserId) {
        this.regimentalUserId = regimentalUserId;
    }

    public void setSelectCardGiftList(String[] selectCardGiftList) {
        this.selectCardGiftList = selectCardGiftList;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    /**
     * Like the other list setters, it stores the reference passed in, so the caller's list and the
     * form share elements; null is stored as is.
     */
    public void setDeliveryModeList(List<DeliveryModeListBean> deliveryModeList) {
        this.deliveryModeList = deliveryModeList;
    }

    public void setOrderInvoice(OrderInvoiceBean orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setShopGoodsExtServiceListList(List<ShopGoodsExtServiceBean> shopGoodsExtServiceListList) {
        this.shopGoodsExtServiceListList = shopGoodsExtServiceListList;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setSelectCardTicketList(List<SelectCardTicketListBean> selectCardTicketList) {
        this.selectCardTicketList = selectCardTicketList;
    }

    public void setSelectCouponList(List<SelectCouponListBean> selectCouponList) {
        this.selectCouponList = selectCouponList;
    }

    public void setSubOrderBuyerNote(List<SubOrderBuyerNoteBean> subOrderBuyerNote) {
        this.subOrderBuyerNote = subOrderBuyerNote;
    }

    /**
     * activityId is a String here, while the activity entries returned after order creation hold
     * an int id, so the two cannot be assigned to each other directly.
     */
    public static class ActivityBean implements INoProguard {
        @JSONField(name = "activity_id")
        private String activityId;
        @JSONField(name = "activity_type")
        private String activityType;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
    }

    /**
     * Element type of selectCouponList; each entry carries one my_coupon_seq value.
     */
    public static class SelectCouponListBean implements INoProguard {
        @JSONField(name = "my_coupon_seq")
        private String myCouponSeq;

        public String getMyCouponSeq() {
            return myCouponSeq;
        }

        public void setMyCouponSeq(String myCouponSeq) {
            this.myCouponSeq = myCouponSeq;
        }
    }
}
