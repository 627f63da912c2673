/*
 * Models one line item of a shop in an order's detail. It holds shop, goods, SKU and SPU ids,
 * names, images and specs, prices kept as text, quantity, item type, combination and suit data,
 * return status, activity and coupon fields, and lists of attached services, tags and
 * descriptions. Only combine_main_goods and suit_discount_amount are mapped from snake_case keys;
 * every other field relies on fastjson's default property naming. GoodsExtService from this
 * package and GoodsExtServiceBean from the confirm-order package are held in two separate lists,
 * and goodsTag reuses the tag type nested inside OrderDetailBean. The getters return fields as
 * stored and the setters only assign, so nothing is derived or validated.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;

import java.util.List;

public class ShopListItemBean implements INoProguard {
    /**
     * activityId, like the other ids below, is a long that stays 0 when its key is missing;
     * applyId is the one id kept as an int.
     */
    private long activityId;
    private String activityType;

    private int applyId;

    /**
     * Only this field and suitDiscountAmount have explicit snake_case keys; combine_main_goods is
     * an int flag that reads 0 when absent, the same as an explicit 0.
     */
    @JSONField(name = "combine_main_goods")
    private int combineMainGoods;
    private long combineSkuId;
    private long combineSpuId;
    private String cornerImg;
    private String couponBatchNumbers;
    private String customerServiceTelephone;
    private String deliveryMode;

    private String eventType;
    /**
     * Two lists of extra services sit side by side: goodsExtService uses the confirm-order
     * GoodsExtServiceBean, and goodsExtServiceList uses this package's GoodsExtService. Each list
     * is filled only from its own key, and neither is copied into the other.
     */
    private List<GoodsExtServiceBean> goodsExtService;
    private List<GoodsExtService> goodsExtServiceList;
    private List<String> goodsImages;
    private String goodsName;
    /**
     * Reuses the tag type nested inside OrderDetailBean, so that type's shape decides how goodsTag
     * entries are read here.
     */
    private List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag;
    private String imgGid;
    private String imgName;
    /**
     * The is-prefixed fields are ints rather than booleans, so any value the server sends is kept,
     * and an absent key gives 0.
     */
    private int isAsstorder;

    private int isExchange;

    private int isSelfSupport;
    private int isSuitChildGoods;

    //0为商品,1为优惠卷,2为套装,3为增值服务
    private int itemType;

    private String memMsg;
    private String oiSeq;
    private String oslSeq;
    private String picUrl;
    /**
     * price and realPrice are Strings and must be parsed before comparing or summing, while
     * suitDiscountAmount and useCreditAmount are longs, so the bean mixes text and numeric
     * amounts.
     */
    private String price;
    /**
     * qty has no lower-bound check, and an absent key gives 0.
     */
    private int qty;
    private String realPrice;

    /**
     * returnStatus holds the code and returnStatusName its display text; they come from separate
     * keys, and nothing here keeps them consistent.
     */
    private int returnStatus;
    private String returnStatusName;

    private String roSeq;
    private String serviceDetailUrl;
    private long shopGoodsId;
    private long shopId;
    private String shopName;
    private long skuId;
    private String skuSpec;
    private long spuId;
    /**
     * Mapped from suit_discount_amount as a long, and 0 when the key is missing.
     */
    @JSONField(name = "suit_discount_amount")
    private long suitDiscountAmount;

    /**
     * description has no annotation and stays null when not sent; its element type DescriptionBean
     * decides how the entries are read.
     */
    private List<DescriptionBean> description;
    private String warrantPeriodDate;

    private long useCreditAmount;

    public long getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getCombineMainGoods() {
        return combineMainGoods;
    }

    public long getCombineSkuId() {
        return combineSkuId;
    }

    public long getCombineSpuId() {
        return combineSpuId;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public String getCouponBatchNumbers() {
        return couponBatchNumbers;
    }

    public String getCustomerServiceTelephone() {
        return customerServiceTelephone;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public List<DescriptionBean> getDescription() {
        return description;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this item; it is
     * null if the list was never set.
     */
    public List<GoodsExtServiceBean> getGoodsExtService() {
        return goodsExtService;
    }

    /**
     * Returns the GoodsExtService list, a different element type from the list returned by
     * getGoodsExtService, so the two cannot be swapped without a compile error.
     */
    public List<GoodsExtService> getGoodsExtServiceList() {
        return goodsExtServiceList;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> getGoodsTag() {
        return goodsTag;
    }

    public String getImgGid() {
        return imgGid;
    }

    public String getImgName() {
        return imgName;
    }

    public int getIsAsstorder() {
        return isAsstorder;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    /**
     * Like the other is-getters, this returns an int, so callers compare it against a value rather
     * than test it as a boolean.
     */
    public int getIsSuitChildGoods() {
        return isSuitChildGoods;
    }

    /**
     * Returns the raw code; values outside the four listed on the field are passed through
     * unchecked.
     */
    public int getItemType() {
        return itemType;
    }

    public String getMemMsg() {
        return memMsg;
    }

    public String getOiSeq() {
        return oiSeq;
    }

    public String getOslSeq() {
        return oslSeq;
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

    public int getReturnStatus() {
        return returnStatus;
    }

    public String getReturnStatusName() {
        return returnStatusName;
    }

    public String getRoSeq() {
        return roSeq;
    }

    public String getServiceDetailUrl() {
        return serviceDetailUrl;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSkuSpec() {
        return skuSpec;
    }

    public long getSpuId() {
        return spuId;
    }

    public long getSuitDiscountAmount() {
        return suitDiscountAmount;
    }

    public long getUseCreditAmount() {
        return useCreditAmount;
    }

    public String getWarrantPeriodDate() {
        return warrantPeriodDate;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setCombineMainGoods(int combineMainGoods) {
        this.combineMainGoods = combineMainGoods;
    }

    public void setCombineSkuId(long combineSkuId) {
        this.combineSkuId = combineSkuId;
    }

    public void setCombineSpuId(long combineSpuId) {
        this.combineSpuId = combineSpuId;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    public void setCouponBatchNumbers(String couponBatchNumbers) {
        this.couponBatchNumbers = couponBatchNumbers;
    }

    public void setCustomerServiceTelephone(String customerServiceTelephone) {
        this.customerServiceTelephone = customerServiceTelephone;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDescription(List<DescriptionBean> description) {
        this.description = description;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGoodsExtService(List<GoodsExtServiceBean> goodsExtService) {
        this.goodsExtService = goodsExtService;
    }

    public void setGoodsExtServiceList(List<GoodsExtService> goodsExtServiceList) {
        this.goodsExtServiceList = goodsExtServiceList;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsTag(List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag) {
        this.goodsTag = goodsTag;
    }

    public void setImgGid(String imgGid) {
        this.imgGid = imgGid;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setIsAsstorder(int isAsstorder) {
        this.isAsstorder = isAsstorder;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public void setIsSuitChildGoods(int isSuitChildGoods) {
        this.isSuitChildGoods = isSuitChildGoods;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemMsg(String memMsg) {
        this.memMsg = memMsg;
    }

    public void setOiSeq(String oiSeq) {
        this.oiSeq = oiSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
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

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setReturnStatusName(String returnStatusName) {
        this.returnStatusName = returnStatusName;
    }

    public void setRoSeq(String roSeq) {
        this.roSeq = roSeq;
    }

    public void setServiceDetailUrl(String serviceDetailUrl) {
        this.serviceDetailUrl = serviceDetailUrl;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setSuitDiscountAmount(long suitDiscountAmount) {
        this.suitDiscountAmount = suitDiscountAmount;
    }

    public void setUseCreditAmount(long useCreditAmount) {
        this.useCreditAmount = useCreditAmount;
    }

    public void setWarrantPeriodDate(String warrantPeriodDate) {
        this.warrantPeriodDate = warrantPeriodDate;
    }
}
