package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.LightningSearchBean;
import com.calverex.smart.home.sdk.builder.ThingLightningDevActivatorBuilder;

import java.util.List;

/** "Lightning" pairing: paired gateways search for new devices and pair the ones chosen. */
public interface IThingLightningActivator {
    /** Asks the gateways with these ids to search; each time limit in seconds. */
    void startSearch(List<String> gwIds, long searchTimeout, long deviceTimeout, IThingLightningDeviceSearchListener listener);

    void stopSearch();

    void startActive(ThingLightningDevActivatorBuilder builder);

    void stopActive();

    /** Tells the gateways to drop these found devices. */
    void cancel(List<LightningSearchBean> lightningSearchBeans);
}
