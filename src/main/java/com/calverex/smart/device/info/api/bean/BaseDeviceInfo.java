package com.calverex.smart.device.info.api.bean;

/**
 * A plain device info row: a title and its value. rawSubTitle carries the value's unmasked form
 * (the full IP address behind a masked one) or the label of the row's button.
 */
public class BaseDeviceInfo extends IThingItem {
    private final String title;
    private String subTitle;
    private final String rawSubTitle;

    public BaseDeviceInfo(String target, String title, String subTitle) {
        this(target, title, subTitle, null);
    }

    public BaseDeviceInfo(String target, String title, String subTitle, String rawSubTitle) {
        super(target);
        this.title = title;
        this.subTitle = subTitle;
        this.rawSubTitle = rawSubTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRawSubTitle() {
        return rawSubTitle;
    }
}
