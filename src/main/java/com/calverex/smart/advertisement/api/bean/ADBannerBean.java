/*
 * Holds one carousel banner ad: its identity, the page it shows on, close and carousel options, a
 * wait time, its image sources and a start/end time window. All of these are exposed as public
 * fields plus matching getters and setters.
 */
package com.calverex.smart.advertisement.api.bean;

import java.util.List;

/**
 * 广告轮询banner
 */
public class ADBannerBean {

    /**
     * id :
     * activityType : 1
     * activityName :
     * showPage : page1
     * isSupportClose : true
     * isCarousel : true
     * awaitTime : 1234
     * sourceListBeanList : []
     * startTime : 223456
     * endTime : 123456
     * couponId: "xxx",
     */
    private String couponId;
    public int id;
    /**
     * Defaults to 1, the banner type in the comment above. No constructor argument overrides it;
     * only setActivityType changes it.
     */
    public int activityType = 1;
    public String activityName;
    public String showPage;
    public boolean isSupportClose;
    public boolean isCarousel;
    public long awaitTime;
    /**
     * Elements are AdvertisementBean's non-static inner class, so each element is tied to an
     * enclosing AdvertisementBean instance.
     */
    public List<AdvertisementBean.AdSourceListBean> sourceListBeanList;
    public long startTime;
    public long endTime;

    /**
     * Leaves couponId and sourceListBeanList null, startTime and endTime at 0, and activityType at
     * its default of 1. Callers set those through the setters afterwards.
     */
    public ADBannerBean(int id, String activityName, String showPage, boolean isSupportClose, boolean isCarousel, long awaitTime) {
        this.id = id;
        this.activityName = activityName;
        this.showPage = showPage;
        this.isSupportClose = isSupportClose;
        this.isCarousel = isCarousel;
        this.awaitTime = awaitTime;
    }

    @Override
    public String toString() {
        // couponId is left out of this text even though the bean carries it.
        return "ADBannerBean{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityName='" + activityName + '\'' +
                ", showPage='" + showPage + '\'' +
                ", isSupportClose=" + isSupportClose +
                ", isCarousel=" + isCarousel +
                ", awaitTime=" + awaitTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sourceListBeanList=" + sourceListBeanList +
                '}';
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public long getAwaitTime() {
        return awaitTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getShowPage() {
        return showPage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean. It is null if
     * never set.
     */
    public List<AdvertisementBean.AdSourceListBean> getSourceListBeanList() {
        return sourceListBeanList;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isCarousel() {
        return isCarousel;
    }

    public boolean isSupportClose() {
        return isSupportClose;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAwaitTime(long awaitTime) {
        this.awaitTime = awaitTime;
    }

    /**
     * Setter names drop the "is" prefix of the boolean fields they write, here and in
     * setSupportClose.
     */
    public void setCarousel(boolean carousel) {
        isCarousel = carousel;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowPage(String showPage) {
        this.showPage = showPage;
    }

    public void setSourceListBeanList(List<AdvertisementBean.AdSourceListBean> sourceListBeanList) {
        this.sourceListBeanList = sourceListBeanList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSupportClose(boolean supportClose) {
        isSupportClose = supportClose;
    }
}
