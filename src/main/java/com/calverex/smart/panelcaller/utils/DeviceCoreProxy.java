package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.businessinject.BusinessInjectManager;

/** The panel caller's way to the SDK's device caches. */
public class DeviceCoreProxy {
    public static BusinessInjectManager getInjectorEntrance() {
        return BusinessInjectManager.getInstance();
    }
}
