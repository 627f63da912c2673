package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;

/** ThingApiParams under the base package's name; callers keep it in a ThingApiParams. */
public class ApiParams extends ThingApiParams {
    public ApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }

    public ApiParams(String apiName, String apiVersion, boolean sessionRequire) {
        super(apiName, apiVersion, sessionRequire);
    }
}
