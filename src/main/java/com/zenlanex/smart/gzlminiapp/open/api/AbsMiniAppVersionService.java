package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/** The mini-app container's versions, found through MicroContext by this class's name. */
public abstract class AbsMiniAppVersionService extends MicroService {
    /** Each mini-app kit's name with its version (null when not known). */
    public abstract Map<String, String> getMiniAppKitsVersion();

    /** The version of the mini-app JS library. */
    public abstract String getMiniAppJSSDKVersion();

    /** The version of the mini-app container. */
    public abstract String getMiniAppContainerVersion();
}
