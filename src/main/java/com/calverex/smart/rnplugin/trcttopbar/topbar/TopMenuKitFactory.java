package com.calverex.smart.rnplugin.trcttopbar.topbar;

import com.calverex.smart.rnplugin.trctpanelmanager.config.PanelConfig;

/** Picks the top bar's menu kit from the panel type: a group's (2, 3) or a device's (1, 4). */
public class TopMenuKitFactory {

    public static BaseTopMenuKit getTopMenuKit(PanelConfig config) {
        int type = config.getPanelType();
        if (type == 2 || type == 3) {
            return new BaseTopMenuKit.GroupTopMenuKit(config);
        }
        return new BaseTopMenuKit(config);
    }
}
