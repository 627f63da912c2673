/*
 * Data holder for a goods entry in the pre-sale list, mapping snake_case JSON keys such as
 * activity_id and spu_first_sku_id onto fields. Prices are kept as Strings and identifiers, status
 * and stock as numbers, with no parsing. Every getter returns its field unchanged except
 * getExchangePrice, which substitutes "0.00" for a missing value.
 */
package com.belnovia.belnovia.business.presale.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/*
 * 预售列表商品
 */
public class PreSaleListGoodsBean implements INoProguard {

    //活动id
    @JSONField(name = "activity_id")
    private int activityId;
    //活动类型
    @JSONField(name = "activity_type")
    private String activityType;
    //代理价格
    @JSONField(name = "agent_price")
    private String agentPrice;
    //兑换价格
    @JSONField(name = "exchange_price")
    private String exchangePrice;
    //兑换积分
    @JSONField(name = "exchange_score")
    private long exchangeScore;
    //商品名称
    @JSONField(name = "goods_name")
    private String goodsName;
    //图片
    @JSONField(name = "img_url")
    private String imgUrl;
    //市场价格
    @JSONField(name = "marking_price")
    private String markingPrice;
    //售卖价
    @JSONField(name = "selling_price")
    private String sellingPrice;
    //默认规格id
    @JSONField(name = "spu_first_sku_id")
    private int spuFirstSkuId;
    //商品spu id
    @JSONField(name = "spu_id")
    private int spuId;
    //状态
    @JSONField(name = "status")
    private int status;
    //库存
    @JSONField(name = "stock")
    private int stock;
    //会员价格
    @JSONField(name = "vip_price")
    private String vipPrice;

    /**
     * No-argument constructor needed by the JSON deserializer.
     */
    public PreSaleListGoodsBean() {
    }

    public int getActivityId() {
        return this.activityId;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getAgentPrice() {
        return this.agentPrice;
    }

    /**
     * TextUtils.isEmpty covers null and "": null or "" give "0.00", "12.50" is returned as is, and
     * " " is also returned as is since only length is checked. Bean serializers read through
     * getters, so a re-serialized copy carries "0.00" where the field was empty.
     */
    public String getExchangePrice() {
        return TextUtils.isEmpty(exchangePrice) ? "0.00" : exchangePrice;
    }

    public long getExchangeScore() {
        return this.exchangeScore;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    /**
     * Unlike getExchangePrice, the other price getters give no fallback and return null when the
     * key was missing.
     */
    public String getMarkingPrice() {
        return this.markingPrice;
    }

    public String getSellingPrice() {
        return this.sellingPrice;
    }

    public int getSpuFirstSkuId() {
        return this.spuFirstSkuId;
    }

    public int getSpuId() {
        return this.spuId;
    }

    /**
     * The status codes are not interpreted anywhere in this class; unset means 0.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Stock is an int and defaults to 0 when absent, so a missing value reads like none in stock.
     */
    public int getStock() {
        return this.stock;
    }

    public String getVipPrice() {
        return this.vipPrice;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAgentPrice(String agentPrice) {
        this.agentPrice = agentPrice;
    }

    /**
     * Storing null or an empty string here still reads back as "0.00" through the getter.
     */
    public void setExchangePrice(String exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setExchangeScore(long exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarkingPrice(String markingPrice) {
        this.markingPrice = markingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpuFirstSkuId(int spuFirstSkuId) {
        this.spuFirstSkuId = spuFirstSkuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
