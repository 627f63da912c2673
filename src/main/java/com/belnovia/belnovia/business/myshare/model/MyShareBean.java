/*
 * One entry in the share list, deserialized by fastjson from snake_case keys. It describes the
 * shared goods (name, image, source, price and ids), the activity and event it belongs to, the
 * reward amount, the share date and the visitor count. Prices, coin amount and date stay as
 * strings exactly as received, and missing int fields default to 0. The sku_id and spu_id keys
 * match the ones DaoJiaGoodsDetailForm sends.
 */
package com.belnovia.belnovia.business.myshare.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 我的分享列表对应的 Bean 类
 */
public class MyShareBean implements INoProguard {

    /**
     * 活动id
     */
    @JSONField(name = "activity_id")
    private int activityId;

    /**
     * 活动分类
     */
    @JSONField(name = "activity_type")
    private String activityType;

    /**
     * 事件id
     */
    @JSONField(name = "event_id")
    private int eventId;

    /**
     * 事件类型
     */
    @JSONField(name = "event_type")
    private String eventType;

    /**
     * 商品图
     */
    @JSONField(name = "goods_gallery")
    private String goodsGallery;

    /**
     * 商品名称
     */
    @JSONField(name = "goods_name")
    private String goodsName;

    /**
     * 商品来源
     */
    @JSONField(name = "goods_source")
    private String goodsSource;

    /**
     * 价格
     */
    @JSONField(name = "selling_price")
    private String sellingPrice;

    /**
     * 会币金额
     */
    @JSONField(name = "share_coin")
    private String shareCoin;

    /**
     * 分享日期
     */
    @JSONField(name = "share_date")
    private String shareDate;

    /**
     * 商品id
     */
    @JSONField(name = "shop_goods_id")
    private int shopGoodsId;

    /**
     * sku_id
     */
    @JSONField(name = "sku_id")
    private int skuId;

    /**
     * spu_id
     */
    @JSONField(name = "spu_id")
    private int spuId;

    /**
     * 浏览人数
     */
    @JSONField(name = "visit_times")
    private int visitTimes;

    /**
     * This is an int here, while DaoJiaGoodsDetailBean.ActivityBean maps the same activity_id key
     * to a String, so converting between them needs explicit handling.
     */
    public int getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * A single image string, unlike the detail bean, where goods_gallery is a list of big/small
     * image objects.
     */
    public String getGoodsGallery() {
        return goodsGallery;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    /**
     * The reward amount is kept as text, as with the selling price; any arithmetic requires
     * parsing by the caller.
     */
    public String getShareCoin() {
        return shareCoin;
    }

    /**
     * The date text is returned unparsed, in whatever format the server sends.
     */
    public String getShareDate() {
        return shareDate;
    }

    /**
     * A separate id from skuId and spuId, read from shop_goods_id.
     */
    public int getShopGoodsId() {
        return shopGoodsId;
    }

    /**
     * Uses the same sku_id key as the goods-detail request form.
     */
    public int getSkuId() {
        return skuId;
    }

    public int getSpuId() {
        return spuId;
    }

    /**
     * Returns 0 both when no one has visited and when visit_times is missing.
     */
    public int getVisitTimes() {
        return visitTimes;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGoodsGallery(String goodsGallery) {
        this.goodsGallery = goodsGallery;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShareCoin(String shareCoin) {
        this.shareCoin = shareCoin;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public void setShopGoodsId(int shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setVisitTimes(int visitTimes) {
        this.visitTimes = visitTimes;
    }
}
