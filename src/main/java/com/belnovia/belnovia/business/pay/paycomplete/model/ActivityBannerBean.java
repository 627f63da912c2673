/*
 * Holds one marketing activity as fastjson maps it, with @JSONField names linking snake_case JSON
 * keys to camelCase fields. It carries the activity's id, name and jump link, its start, end and
 * current time values, and one image link for each place it appears: the home carousel, the home
 * floating icon, goods detail and the payment-complete page. Any key missing from the payload
 * leaves its field at null or zero.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * hall字段资料层实体对象
 */
public class ActivityBannerBean implements INoProguard {

    /**
     * 当前时间
     */
    @JSONField(name = "current_time")
    private int currentTime;

    /**
     * 活动结束结束时间
     */
    @JSONField(name = "end_time")
    private int endTime;

    /**
     * 活动商品详情图片
     */
    @JSONField(name = "goods_detail_banner_img")
    private String goodsDetailBannerImg;

    /**
     * 活动Id
     */
    @JSONField(name = "hall_id")
    private int hallId;

    /**
     * 首页轮播banner图片链接
     */
    @JSONField(name = "index_banner_img")
    private String indexBannerImg;

    /**
     * 首页活动浮动图标片链接
     */
    @JSONField(name = "index_float_img")
    private String indexFloatImg;

    /**
     * 活动跳转链接
     */
    @JSONField(name = "link")
    private String link;

    /**
     * 活动名称
     */
    @JSONField(name = "name")
    private String name;

    /**
     * 支付完成页活动banner链接
     */
    @JSONField(name = "pay_banner_img")
    private String payBannerImg;

    /**
     * 活动开始时间(时间戳)
     */
    @JSONField(name = "start_time")
    private int startTime;

    /**
     * The current time arrives in the same payload as the start and end times, so a window check
     * built from this bean uses one source rather than the device clock.
     */
    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * An int can hold a count of seconds since the epoch but not of milliseconds, so these time
     * values have to come in seconds; a missing key leaves 0.
     */
    public int getEndTime() {
        return endTime;
    }

    public String getGoodsDetailBannerImg() {
        return goodsDetailBannerImg;
    }

    /**
     * Stays 0 when the payload has no hall_id key, because int fields default to zero.
     */
    public int getHallId() {
        return hallId;
    }

    public String getIndexBannerImg() {
        return indexBannerImg;
    }

    public String getIndexFloatImg() {
        return indexFloatImg;
    }

    /**
     * Null when the payload has no link key; check it before opening it.
     */
    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    /**
     * Only this image is meant for the payment-complete page; the other three image fields serve
     * other screens.
     */
    public String getPayBannerImg() {
        return payBannerImg;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGoodsDetailBannerImg(String goodsDetailBannerImg) {
        this.goodsDetailBannerImg = goodsDetailBannerImg;
    }

    public void setHallId(int hallId) {
        this.hallId = hallId;
    }

    public void setIndexBannerImg(String indexBannerImg) {
        this.indexBannerImg = indexBannerImg;
    }

    public void setIndexFloatImg(String indexFloatImg) {
        this.indexFloatImg = indexFloatImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayBannerImg(String payBannerImg) {
        this.payBannerImg = payBannerImg;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
