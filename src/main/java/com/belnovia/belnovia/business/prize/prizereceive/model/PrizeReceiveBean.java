/*
 * Carries the server's reply to a prize claim: the prize goods, the activity it belongs to and the
 * stored shipping address, if any. fastjson fills the annotated fields from snake_case keys; num,
 * time and spec carry no annotation, so they bind under their own names. The claim page reads it
 * to draw the goods card and address block. Its sku, quantity and activity fields are copied into
 * the order request when the user confirms.
 */
package com.belnovia.belnovia.business.prize.prizereceive.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

/**
 * 奖品领取实体
 */
public class PrizeReceiveBean implements INoProguard {


    @JSONField(name ="apply_id")
    private int applyId;
    @JSONField(name ="award_id")
    private int awardId;
    /**
     * Kept as strings because they are passed unchanged into the order's activity section.
     */
    @JSONField(name ="activity_id")
    private String activityId;
    @JSONField(name ="activity_type")
    private String activityType;
    /**
     * Declared int here while the claim form and intent extra use long; the order request turns
     * this value into a string.
     */
    @JSONField(name ="sku_id")
    private int skuId;
    @JSONField(name ="tag_name")
    private String tagName;
    @JSONField(name ="goods_name")
    private String goodsName;
    @JSONField(name ="create_time")
    private String createTime;
    /**
     * The claim page adds a tag to the goods name only when this equals 1.
     */
    @JSONField(name ="is_self_support")
    private int isSelfSupport;
    @JSONField(name ="img_url")
    private String imgUrl;
    /**
     * Kept as a string and shown as-is, with no number formatting.
     */
    @JSONField(name ="selling_price")
    private String sellingPrice;
    /**
     * May be null or carry an empty address; the page then shows its no-address layout, and
     * ordering stays blocked until an address is chosen.
     */
    @JSONField(name ="address_info")
    private MyAddressBean.AddressListBean addressBean;

    /**
     * Used as the order quantity and shown in the count label.
     */
    private int num;
    private String time;
    private String spec;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public MyAddressBean.AddressListBean getAddressBean() {
        return addressBean;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getAwardId() {
        return awardId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public int getNum() {
        return num;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSpec() {
        return spec;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTime() {
        return time;
    }


    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAddressBean(MyAddressBean.AddressListBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
