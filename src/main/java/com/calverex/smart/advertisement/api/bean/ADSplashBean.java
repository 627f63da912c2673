/*
 * Holds one splash-screen ad: its image type and image, whether it can be skipped, how long it
 * shows, where a tap leads, a URL and a start/end window. All of these are public fields with
 * matching getters and setters.
 */
package com.calverex.smart.advertisement.api.bean;

public class ADSplashBean {
    /**
     * id : 12345
     * activityType : 3
     * activityName : spring ad
     * isSupportSkip true
     * showTime 3000
     * jumpPage xxxx.html
     * isUrl true
     * image : xxxx.png
     * url : https://xxxx.example
     * startTime : 123456789
     * endTime : 223456789
     * couponId: "xxx",
     */
    private String couponId;
    public int id;
    /**
     * Unlike the banner and dialog beans, this field has no default and stays 0 until
     * setActivityType runs. The comment above shows 3 only as an example.
     */
    public int activityType;
    public String activityName;
    /**
     * This field is not listed in the comment above; AdTemplateConfigBean carries a field with the
     * same name.
     */
    public int imageType;
    public boolean isSupportSkip;
    public long showTime;
    public String jumpPage;
    public boolean isUrl;
    public String image;
    public String url;
    public long startTime;
    public long endTime;

    /**
     * Sets only five fields. id, activityType, startTime and endTime stay 0, and activityName,
     * image, url and couponId stay null.
     */
    public ADSplashBean(int imageType, boolean isSupportSkip, long showTime, String jumpPage, boolean isUrl) {
        this.imageType = imageType;
        this.isSupportSkip = isSupportSkip;
        this.showTime = showTime;
        this.jumpPage = jumpPage;
        this.isUrl = isUrl;
    }

    /**
     * Same overload pair as in ADDialogBean: a boolean argument writes isUrl, a String argument
     * writes url, and a literal null resolves to the String version.
     */
    public void setUrl(boolean url) {
        isUrl = url;
    }

    @Override
    public String toString() {
        // couponId is left out of this text.
        return "ADSplashBean{" +
                "id=" + id +
                ", activityType=" + activityType +
                ", activityName='" + activityName + '\'' +
                ", imageType=" + imageType +
                ", isSupportSkip=" + isSupportSkip +
                ", showTime=" + showTime +
                ", jumpPage='" + jumpPage + '\'' +
                ", isUrl=" + isUrl +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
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

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImageType() {
        return imageType;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSupportSkip() {
        return isSupportSkip;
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

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSupportSkip(boolean supportSkip) {
        isSupportSkip = supportSkip;
    }
}
