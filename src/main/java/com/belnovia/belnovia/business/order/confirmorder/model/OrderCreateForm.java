/*
 * Holds the request body for creating an order, filled through plain getters and setters and
 * turned into JSON by fastjson. Most fields carry a @JSONField name, so they travel under
 * snake_case keys such as "sku_id". The fields without one (addressInfo, qty, openid, activity,
 * validator, remark) go out under their Java property names. Nested beans carry the invoice,
 * delivery modes, coupons, cards, gift goods and buyer notes, and two small types, Activity and
 * SelectCouponListBean, are declared inside the class. No method checks or derives a value, so the
 * caller that fills the form decides which fields are set.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.api.AddressInfoForm;

import java.util.List;

public class OrderCreateForm implements INoProguard {
    @JSONField(name = "address_id")
    private long addressId;
    // 地址信息
    private AddressInfoForm addressInfo;

    @JSONField(name = "business_id")
    private String businessId;
    @JSONField(name = "org_id")
    private String orgId;
    @JSONField(name = "org_sign")
    private String orgSign;
    @JSONField(name = "recommend_staff")
    private String recommendStaff;
    @JSONField(name = "shop_goods_id")
    private String shopGoodsId;
    @JSONField(name = "sku_id")
    private String skuId;
    /**
     * Has no annotation, so the key is "qty". As an int it is always written and is 0 when never
     * set, and nothing here rejects a zero or negative count.
     */
    private int qty;
    @JSONField(name = "cart_type")
    private int cartType;
    /**
     * This is a boxed Integer, unlike the int fields around it, so it can be null. By default
     * fastjson skips null values, so an unset pintuanType drops the "pintuan_type" key instead of
     * sending 0. Changing it to int would make the key always appear.
     */
    @JSONField(name = "pintuan_type")
    public Integer pintuanType;
    @JSONField(name = "delivery_group_type")
    private int deliveryGroupType;
    /**
     * A long that is sent as 0 when unset; this class applies no unit or range to it.
     */
    @JSONField(name = "delivery_time")
    private long deliveryTime;
    @JSONField(name = "card_gift_password")
    private String cardGiftPassword;
    /**
     * payType, apiType, userKind, userLevel and the other int fields default to 0 and are always
     * serialized, so 0 reaches the receiver whenever a caller does not set one.
     */
    @JSONField(name = "pay_type")
    private int payType;
    private String openid;
    @JSONField(name = "ret_url")
    private String retUrl;
    @JSONField(name = "user_kind")
    private int userKind;
    @JSONField(name = "user_level")
    private int userLevel;
    @JSONField(name = "api_type")
    private int apiType;
    @JSONField(name = "pay_operate")
    private String payOperate;
    /**
     * Public like the other fields from here to regimentalOno, and also reachable through a getter
     * and setter; both paths read and write the same field.
     */
    @JSONField(name = "channel_track_key")
    public String channelTrackKey;

    @JSONField(name = "virtual_recharge_account")
    public String virtualRechargeAccount;

    /**
     * An int, so it is sent as 0 when unset, while regimentalOno beside it is a String and is
     * dropped when null.
     */
    @JSONField(name = "regimental_user_id")
    public int regimentalUserId;

    @JSONField(name = "regimental_ono")
    public String regimentalOno;

    /**
     * The field and its accessors are named ...ListList, but the annotation sets the JSON key to
     * "shop_goods_ext_service_list". Renaming the Java members leaves the wire name unchanged as
     * long as the annotation stays on the field.
     */
    @JSONField(name = "shop_goods_ext_service_list")
    private List<ShopGoodsExtServiceBean> shopGoodsExtServiceListList;
    @JSONField(name = "delivery_mode_list")
    private List<DeliveryModeListBean> deliveryModeList;
    @JSONField(name = "order_invoice")
    private OrderInvoiceBean orderInvoice;
    /**
     * A bare String array, not a bean list like the coupon and ticket selections.
     * PayRemainingAmountForm sends its card picks under the same "select_card_gift_list" key in
     * the same shape.
     */
    @JSONField(name = "select_card_gift_list")
    private String[] selectCardGiftList;
    @JSONField(name = "select_coupon_list")
    private List<SelectCouponListBean> selectCouponList;
    @JSONField(name = "sub_order_buyer_note")
    private List<SubOrderBuyerNoteBean> subOrderBuyerNote;
    // 活动信息
    private Activity activity;
    /**
     * Has no annotation, so it is sent under the key "validator". The same ValidatorBean type is
     * carried by PayRemainingAmountForm.
     */
    private ValidatorBean validator;

    @JSONField(name = "select_card_ticket_list")
    private List<SelectCardTicketListBean> selectCardTicketList;

    @JSONField(name = "out_other_no")
    private String outOtherNo;

    /**
     * Kept as one String under "shop_ids"; this class does not split or join it.
     */
    @JSONField(name = "shop_ids")
    private String shopIds;

    @JSONField(name = "select_gift_goods_list")
    private List<SelectGiftGoods> selectGiftGoodsList;

    public Activity getActivity() {
        return activity;
    }

    public long getAddressId() {
        return addressId;
    }

    public AddressInfoForm getAddressInfo() {
        return addressInfo;
    }

    public int getApiType() {
        return apiType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCardGiftPassword() {
        return cardGiftPassword;
    }

    public int getCartType() {
        return cartType;
    }

    public String getChannelTrackKey() {
        return channelTrackKey;
    }

    public int getDeliveryGroupType() {
        return deliveryGroupType;
    }

    public List<DeliveryModeListBean> getDeliveryModeList() {
        return deliveryModeList;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getOpenid() {
        return openid;
    }

    public OrderInvoiceBean getOrderInvoice() {
        return orderInvoice;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgSign() {
        return orgSign;
    }

    public String getOutOtherNo() {
        return outOtherNo;
    }

    public String getPayOperate() {
        return payOperate;
    }

    public int getPayType() {
        return payType;
    }

    public Integer getPintuanType() {
        return pintuanType;
    }

    public int getQty() {
        return qty;
    }

    public String getRecommendStaff() {
        return recommendStaff;
    }

    public String getRegimentalOno() {
        return regimentalOno;
    }

    public int getRegimentalUserId() {
        return regimentalUserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetUrl() {
        return retUrl;
    }

    public String[] getSelectCardGiftList() {
        return selectCardGiftList;
    }

    public List<SelectCardTicketListBean> getSelectCardTicketList() {
        return selectCardTicketList;
    }

    public List<SelectCouponListBean> getSelectCouponList() {
        return selectCouponList;
    }

    public List<SelectGiftGoods> getSelectGiftGoodsList() {
        return selectGiftGoodsList;
    }

    public List<ShopGoodsExtServiceBean> getShopGoodsExtServiceListList() {
        return shopGoodsExtServiceListList;
    }

    public String getShopGoodsId() {
        return shopGoodsId;
    }

    public String getShopIds() {
        return shopIds;
    }

    public String getSkuId() {
        return skuId;
    }

    public List<SubOrderBuyerNoteBean> getSubOrderBuyerNote() {
        return subOrderBuyerNote;
    }

    public int getUserKind() {
        return userKind;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public ValidatorBean getValidator() {
        return validator;
    }

    public String getVirtualRechargeAccount() {
        return virtualRechargeAccount;
    }

    /**
     * Declared after the getters but serialized like any other field. With no annotation its key
     * is "remark", and a null value means the key is left out.
     */
    private String remark;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setAddressInfo(AddressInfoForm addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCardGiftPassword(String cardGiftPassword) {
        this.cardGiftPassword = cardGiftPassword;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setChannelTrackKey(String channelTrackKey) {
        this.channelTrackKey = channelTrackKey;
    }

    public void setDeliveryGroupType(int deliveryGroupType) {
        this.deliveryGroupType = deliveryGroupType;
    }

    public void setDeliveryModeList(List<DeliveryModeListBean> deliveryModeList) {
        this.deliveryModeList = deliveryModeList;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderInvoice(OrderInvoiceBean orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgSign(String orgSign) {
        this.orgSign = orgSign;
    }

    public void setOutOtherNo(String outOtherNo) {
        this.outOtherNo = outOtherNo;
    }

    public void setPayOperate(String payOperate) {
        this.payOperate = payOperate;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPintuanType(Integer pintuanType) {
        this.pintuanType = pintuanType;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRecommendStaff(String recommendStaff) {
        this.recommendStaff = recommendStaff;
    }

    public void setRegimentalOno(String regimentalOno) {
        this.regimentalOno = regimentalOno;
    }

    public void setRegimentalUserId(int regimentalUserId) {
        this.regimentalUserId = regimentalUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }

    public void setSelectCardGiftList(String[] selectCardGiftList) {
        this.selectCardGiftList = selectCardGiftList;
    }

    public void setSelectCardTicketList(List<SelectCardTicketListBean> selectCardTicketList) {
        this.selectCardTicketList = selectCardTicketList;
    }

    public void setSelectCouponList(List<SelectCouponListBean> selectCouponList) {
        this.selectCouponList = selectCouponList;
    }

    public void setSelectGiftGoodsList(List<SelectGiftGoods> selectGiftGoodsList) {
        this.selectGiftGoodsList = selectGiftGoodsList;
    }

    public void setShopGoodsExtServiceListList(List<ShopGoodsExtServiceBean> shopGoodsExtServiceListList) {
        this.shopGoodsExtServiceListList = shopGoodsExtServiceListList;
    }

    public void setShopGoodsId(String shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSubOrderBuyerNote(List<SubOrderBuyerNoteBean> subOrderBuyerNote) {
        this.subOrderBuyerNote = subOrderBuyerNote;
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setValidator(ValidatorBean validator) {
        this.validator = validator;
    }

    public void setVirtualRechargeAccount(String virtualRechargeAccount) {
        this.virtualRechargeAccount = virtualRechargeAccount;
    }

    /**
     * Names a campaign by two String fields sent as "activity_id" and "activity_type". The outer
     * field that holds it has no annotation, so the whole object goes under "activity" and is
     * omitted when null.
     */
    public static class Activity implements INoProguard {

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
     * One element of select_coupon_list, carrying only the coupon sequence string under
     * "my_coupon_seq". An empty list and a null list differ on the wire: the first sends [] and
     * the second drops the key.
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
