// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the auth page's look for
//   each orientation.
package com.chuanglan.shanyan_sdk.tool;

public final class UiConfigManager {
    private static final UiConfigManager INSTANCE = new UiConfigManager();
    public ShanYanUIConfig uiConfig;
    public ShanYanUIConfig portraitConfig;
    public ShanYanUIConfig landscapeConfig;

    public static UiConfigManager getInstance() {
        return INSTANCE;
    }

    public void setUiConfigs(ShanYanUIConfig portrait, ShanYanUIConfig landscape, ShanYanUIConfig all) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
        uiConfig = all;
    }
}
