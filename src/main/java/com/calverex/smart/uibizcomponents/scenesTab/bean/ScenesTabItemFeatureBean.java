package com.calverex.smart.uibizcomponents.scenesTab.bean;

/**
 * How a scene tab of the home dashboard is configured: skinSwitch 1 takes the home skin as it is,
 * any other value themes background, text and icon one by one; showBgColor false keeps the tab
 * without a background.
 */
public class ScenesTabItemFeatureBean {
    public int skinSwitch = 0;
    public boolean showBgColor = true;

    public int getSkinSwitch() {
        return skinSwitch;
    }

    public boolean isShowBgColor() {
        return showBgColor;
    }
}
