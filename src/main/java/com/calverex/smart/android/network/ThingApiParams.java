package com.calverex.smart.android.network;

import com.calverex.smart.android.base.ApiParams;

/** ApiParams under the network package's name; Business takes either. */
public class ThingApiParams extends ApiParams {
    public ThingApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }

    public ThingApiParams(String apiName, String apiVersion, boolean sessionRequire) {
        super(apiName, apiVersion, sessionRequire);
    }
}
