package com.calverex.smart.uibizcomponents.scenesTab.bean;

/**
 * How the scene page's tab bar is configured: the icon font of its "more" icon and its background
 * colour (0 keeps the page's).
 */
public class ThingSceneScenesTabFeatureBean {
    public String iconfontStyle = "default_iconfont";
    public int backgroundColor = 0;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
