/*
 * Describes one splash advertisement, parsed by SplashActivity from the JSON cached under
 * splash_bean_key. The activity shows the ad only when the current time lies between startTime and
 * endTime. It finds the local image through downLoadTime and runs a countdown of countDown seconds
 * when that is positive. Skipping is enabled only when skipCountDown is 1, and the image is
 * clickable only when jumpUrl is non-empty.
 */
package com.belnovia.belnovia.business.splash.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 功能描述：闪屏广告实体类
 */
public class SplashBean implements INoProguard {

    /**
     * id
     */
    private int id;
    /**
     * 标题
     */
    private String title;
    /**
     * 合作开始时间
     */
    @JSONField(name = "start_time")
    private long startTime;
    /**
     * 合作结束时间
     */
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * 展示倒计时
     */
    @JSONField(name = "count_down")
    private int countDown;
    /**
     * 广告图片地址
     */
    @JSONField(name = "img_url")
    private String imgUrl;
    /**
     * 高清图片地址
     */
    @JSONField(name = "full_img_url")
    private String fullImgUrl;
    /**
     * 图片下载到本地时间
     */
    private long downLoadTime;
    /**
     * 是否支持点击跳过，0：否，1：是
     */
    @JSONField(name = "skip_count_down")
    private int skipCountDown;
    /**
     * 点击图片跳转地址
     */
    @JSONField(name = "jump_url")
    private String jumpUrl;

    /**
     * Countdown length in seconds; 0 or below makes SplashActivity skip the ad and go straight on,
     * and 5 gives five ticks.
     */
    public int getCountDown() {
        return countDown;
    }

    public long getDownLoadTime() {
        return downLoadTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFullImgUrl() {
        return fullImgUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Only the value 1 attaches the skip handler; 0 or any other value leaves the countdown button
     * without a click listener.
     */
    public int getSkipCountDown() {
        return skipCountDown;
    }

    /**
     * Compared inclusively against TimeUtil.getCurrentTime(), so startTime and endTime must use
     * the same unit as that value.
     */
    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setDownLoadTime(long downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFullImgUrl(String fullImgUrl) {
        this.fullImgUrl = fullImgUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSkipCountDown(int skipCountDown) {
        this.skipCountDown = skipCountDown;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
