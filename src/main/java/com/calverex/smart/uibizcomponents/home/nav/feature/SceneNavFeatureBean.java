package com.calverex.smart.uibizcomponents.home.nav.feature;

/**
 * How the scene page's home-name bar is configured: its background colour (0 keeps the page's)
 * and whether it follows the home theme's skin (skinSwitch 1).
 */
public class SceneNavFeatureBean {
    public int backgroundColor = 0;
    public int skinSwitch = 0;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSkinSwitch() {
        return skinSwitch;
    }
}
