/*
 * Request body for OrderConfirmApi.exchangeCouponCdKey, sending a user's card together with the
 * order's goods. fastjson maps businessId, cardId and skuInfo to snake_case keys, while freight,
 * sign and timestamp keep their field names. The long fields are always written and default to 0.
 * The object fields stay null until set, and fastjson leaves null fields out by default.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.model.SkuInfoBean;

import java.util.List;

public class ExchangeCouponForm implements INoProguard {

    /** 集团id */
    @JSONField(name = "business_id")
    private long businessId;

    /** 用户卡券id */
    @JSONField(name = "card_id")
    private String cardId;

    /** 是否为免邮卡券 0 非免邮卡券 1 免邮卡券 */
    private String freight;

    /** 商品数据签名 */
    private String sign;

    /** 订单商品信息 */
    @JSONField(name = "sku_info")
    private List<SkuInfoBean> skuInfo;

    /** 当前时间戳 */
    private long timestamp;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * freight is held as a String, so the 0/1 flag described at the field is sent as a JSON
     * string, not a number.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it after setting it appear in
     * the serialized body.
     */
    public List<SkuInfoBean> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(List<SkuInfoBean> skuInfo) {
        this.skuInfo = skuInfo;
    }

    /**
     * The class does not fix the unit of this value; whatever the caller sets is sent unchanged.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
