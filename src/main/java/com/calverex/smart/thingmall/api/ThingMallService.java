package com.calverex.smart.thingmall.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The mall module's micro service: where the user's mall centre lives, as a web URL and as a
 * mini-program link.
 */
public abstract class ThingMallService extends MicroService {

    public abstract String getMallUserCenterUrl();

    public abstract String getAppletMallUserCenterLink();

    /** Whether the personal centre shows the mall's entry. */
    public abstract boolean isUserCenterShowMall();
}
