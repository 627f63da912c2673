/*
 * Holds one promotion config as parsed from JSON: the activity name and four image addresses, for
 * the floating ball, the goods-detail top banner, the home banner and the pay-page banner. It also
 * holds a jump link, start, end and current timestamps, and a hall id. Each field is bound to a
 * snake_case key through JSONField. The class only stores and returns values and runs no checks.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * INSTRUCTIONS：商详顶部轮播图 + 漂浮球 Bean
 */
public class GoodsDetailBannerConfigBean implements INoProguard {
    /**
     * 活动名称
     */
    @JSONField(name = "name")
    private String name;
    /**
     * 漂浮球 图片url
     */
    @JSONField(name = "index_float_img")
    private String indexFloatImg;
    /**
     * 商详顶部banner 图片链接
     */
    @JSONField(name = "goods_detail_banner_img")
    private String goodsDetailBannerImg;
    /**
     * 首页 banner 图片地址
     */
    @JSONField(name = "index_banner_img")
    private String indexBannerImg;
    /**
     * 支付页 banner 图片地址
     */
    @JSONField(name = "pay_banner_img")
    private String payBannerImg;
    /**
     * 跳转链接
     */
    @JSONField(name = "link")
    private String link;
    /**
     * 活动开始时间（时间戳）
     */
    @JSONField(name = "start_time")
    private long startTime;
    /**
     * 活动结束时间（时间戳）
     */
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * 会场 ID
     */
    @JSONField(name = "hall_id")
    private long hallId;
    /**
     * 当前时间（时间戳）
     */
    @JSONField(name = "current_time")
    private long currentTime;

    /**
     * Getters return fields as stored. A String whose key was missing stays null, and callers must
     * handle that.
     */
    public String getName() {
        return name;
    }

    public String getIndexFloatImg() {
        return indexFloatImg;
    }

    public String getGoodsDetailBannerImg() {
        return goodsDetailBannerImg;
    }

    public String getIndexBannerImg() {
        return indexBannerImg;
    }

    public String getPayBannerImg() {
        return payBannerImg;
    }

    public String getLink() {
        return link;
    }

    /**
     * The three timestamps are raw longs with no unit conversion. A missing key leaves 0.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getHallId() {
        return hallId;
    }

    /**
     * currentTime is only what the response carried. Nothing here reads the device clock.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndexFloatImg(String indexFloatImg) {
        this.indexFloatImg = indexFloatImg;
    }

    public void setGoodsDetailBannerImg(String goodsDetailBannerImg) {
        this.goodsDetailBannerImg = goodsDetailBannerImg;
    }

    public void setIndexBannerImg(String indexBannerImg) {
        this.indexBannerImg = indexBannerImg;
    }

    public void setPayBannerImg(String payBannerImg) {
        this.payBannerImg = payBannerImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * hallId also stays 0 when never set.
     */
    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
