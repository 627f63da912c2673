/*
 * Holds one pop-up dialog ad: the page that shows it, where a tap leads, a delay before showing,
 * an image and URL, a start/end window, and three count or interval settings. All of these are
 * public fields with matching getters and setters.
 */
package com.calverex.smart.advertisement.api.bean;

/**
 * 弹框广告
 */
public class ADDialogBean {
    /**
     * id : 12345
     * activityType : 2
     * activityName : spring banner
     * showPage : page1
     * jumpPage : adfsdfadf.html
     * delayTime : 3000
     * isUrl : true
     * image : xxxx.png
     * url : https://xxxx.example
     * startTime : 123456789
     * endTime : 223456789
     * totalTime : 3
     * todayTime : 1
     * intervalTime : 2
     * couponId: "xxx",
     */
    private String couponId;
    public int id;
    /**
     * Defaults to 2, the dialog type in the comment above, and the constructor leaves it
     * unchanged.
     */
    public int activityType = 2;
    public String activityName;
    public String showPage;
    public String jumpPage;
    public long delayTime;
    public boolean isUrl;
    public String image;
    public String url;
    public long startTime;
    public long endTime;
    /**
     * These three are int here, while DialogTimesNoteBean keeps its same-named totalTime and
     * todayTime as long.
     */
    public int totalTime;
    public int todayTime;
    public int intervalTime;


    /**
     * Sets only six fields. image, url and couponId stay null, and startTime, endTime and the
     * three count fields stay 0 until their setters run.
     */
    public ADDialogBean(int id, String activityName, String showPage, String jumpPage, long delayTime, boolean isUrl) {
        this.id = id;
        this.activityName = activityName;
        this.showPage = showPage;
        this.jumpPage = jumpPage;
        this.delayTime = delayTime;
        this.isUrl = isUrl;
    }

    /**
     * Overloaded with setUrl(String): a boolean argument writes isUrl and a String argument writes
     * url. A literal null can only match the String version, because boolean is primitive.
     */
    public void setUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

    @Override
    public String toString() {
        // couponId is omitted from this text.
        return "ADDialogBean{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityName='" + activityName + '\'' +
                ", showPage='" + showPage + '\'' +
                ", jumpPage='" + jumpPage + '\'' +
                ", delayTime=" + delayTime +
                ", isUrl=" + isUrl +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", totalTime=" + totalTime +
                ", todayTime=" + todayTime +
                ", intervalTime=" + intervalTime +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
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

    public long getDelayTime() {
        return delayTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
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

    public long getStartTime() {
        return startTime;
    }

    public int getTodayTime() {
        return todayTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * Returns the url string; the boolean flag is read through isUrl instead.
     */
    public String getUrl() {
        return url;
    }

    public boolean isUrl() {
        return isUrl;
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

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTodayTime(int todayTime) {
        this.todayTime = todayTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
