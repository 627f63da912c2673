package com.calverex.smart.panel.usecase.panelmore.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

/** Asks the cloud whether a gateway's sub-devices can be moved to another gateway. */
public class MigrationBusiness extends Business {
    private static final String API_GATEWAY_MIGRATION_ENABLE = "thing.m.transfer.gw.enable";

    public void queryGatewayEnable(String gwId, ResultListener<Boolean> listener) {
        ThingApiParams apiParams = new ThingApiParams(API_GATEWAY_MIGRATION_ENABLE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", gwId);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
