/*
 * Holds a general ad activity record: identity, type, name, start/end window, coupon id, a list of
 * source entries and a template configuration object. Two inner classes carry the nested parts:
 * AdSourceListBean is one image/name/url entry, and AdTemplateConfigBean is a set of display
 * settings whose field names also appear across ADBannerBean, ADDialogBean and ADSplashBean.
 * Unlike those beans, every field here is private and reached only through getters and setters.
 * There is no explicit constructor, so a new instance starts with null references and zero
 * numbers.
 */
package com.calverex.smart.advertisement.api.bean;

import java.util.List;

public class AdvertisementBean {

    /**
     * endTime : 1634616945673
     * templateConfig : {}
     * activityName : HA历史记忆测试
     * id : 5
     * sourceList : [{"image":"","name":"背景","url":""}]
     * activityType : 11
     * startTime : 1633752945673
     * couponId: "xxx",
     */

    private String couponId;
    private long endTime;
    /**
     * Null until setTemplateConfig runs, and getTemplateConfig returns it as is, so callers should
     * check it for null before reading settings.
     */
    private AdTemplateConfigBean templateConfig;
    private String activityName;
    private int id;
    private int activityType;
    private long startTime;
    /**
     * Null until setSourceList runs. The getter returns this same list reference, not a copy.
     */
    private List<AdSourceListBean> sourceList;

    @Override
    public String toString() {
        // couponId is not part of this text. Nested beans are printed through their own toString,
        // and a null one prints as "null".
        return "AdvertisementBean{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityName='" + activityName + '\'' +
                ", templateConfig=" + templateConfig +
                ", sourceList=" + sourceList +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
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

    public List<AdSourceListBean> getSourceList() {
        return sourceList;
    }

    public long getStartTime() {
        return startTime;
    }

    public AdTemplateConfigBean getTemplateConfig() {
        return templateConfig;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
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

    public void setSourceList(List<AdSourceListBean> sourceList) {
        this.sourceList = sourceList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTemplateConfig(AdTemplateConfigBean templateConfig) {
        this.templateConfig = templateConfig;
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * AdvertisementBean and can only be created through one, as in outer.new AdSourceListBean().
     * ADBannerBean's source list uses this same type.
     */
    public class AdSourceListBean {
        /**
         * image :
         * name : 背景
         * url :
         */

        private String image;
        private String name;
        private String url;

        @Override
        public String toString() {
            // Prints name first, ahead of image, although image is declared first.
            return "AdSourceListBean{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Also a non-static inner class tied to an enclosing AdvertisementBean. It groups settings
     * that the three ad-specific beans keep as their own fields: showPage, isSupportClose,
     * isCarousel and awaitTime as in ADBannerBean; jumpPage, delayTime, intervalTime and isUrl as
     * in ADDialogBean; and imageType, isSupportSkip and showTime as in ADSplashBean. The dialog
     * counts appear here as todayCount and totalCount, not as todayTime and totalTime.
     */
    public class AdTemplateConfigBean {
        /**
         * showPage : page1
         * isSupportClose : true
         * isCarousel : true
         * awaitTime : 1234
         * jumpPage : xxx://adsfasfasd
         * delayTime : 1000
         * todayCount : 3
         * totalCount : 3
         * intervalTime : 3
         * isUrl: true
         * imageType : 1
         * isSupportSkip : true
         * showTime : 3000
         */
        private boolean isUrl;
        private String showPage;
        private boolean isSupportClose;
        private boolean isCarousel;
        private long awaitTime;
        private String jumpPage;
        private long delayTime;
        private int todayCount;
        private int totalCount;
        private int intervalTime;
        private int imageType;
        private boolean isSupportSkip;
        private long showTime;


        @Override
        public String toString() {
            return "AdTemplateConfigBean{" +
                    "showPage='" + showPage + '\'' +
                    ", isSupportClose=" + isSupportClose +
                    ", isCarousel=" + isCarousel +
                    ", awaitTime=" + awaitTime +
                    ", jumpPage='" + jumpPage + '\'' +
                    ", delayTime=" + delayTime +
                    ", todayCount=" + todayCount +
                    ", totalCount=" + totalCount +
                    ", intervalTime=" + intervalTime +
                    ", isUrl=" + isUrl +
                    ", imageType=" + imageType +
                    ", isSupportSkip=" + isSupportSkip +
                    ", showTime=" + showTime +
                    '}';
        }

        public long getAwaitTime() {
            return awaitTime;
        }

        public long getDelayTime() {
            return delayTime;
        }

        public int getImageType() {
            return imageType;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public String getJumpPage() {
            return jumpPage;
        }

        public String getShowPage() {
            return showPage;
        }

        public long getShowTime() {
            return showTime;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isCarousel() {
            return isCarousel;
        }

        public boolean isSupportClose() {
            return isSupportClose;
        }

        public boolean isSupportSkip() {
            return isSupportSkip;
        }

        public boolean isUrl() {
            return isUrl;
        }

        public void setAwaitTime(long awaitTime) {
            this.awaitTime = awaitTime;
        }

        /**
         * Like setSupportClose and setSupportSkip, this setter drops the "is" prefix of the field
         * it writes.
         */
        public void setCarousel(boolean carousel) {
            isCarousel = carousel;
        }

        public void setDelayTime(long delayTime) {
            this.delayTime = delayTime;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setJumpPage(String jumpPage) {
            this.jumpPage = jumpPage;
        }

        public void setShowPage(String showPage) {
            this.showPage = showPage;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public void setSupportClose(boolean supportClose) {
            isSupportClose = supportClose;
        }

        public void setSupportSkip(boolean supportSkip) {
            isSupportSkip = supportSkip;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Writes the isUrl flag. This class has no url string, so unlike ADDialogBean and
         * ADSplashBean there is no String overload here.
         */
        public void setUrl(boolean url) {
            isUrl = url;
        }
    }
}
