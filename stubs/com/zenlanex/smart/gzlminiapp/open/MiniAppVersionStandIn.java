package com.zenlanex.smart.gzlminiapp.open;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppVersionService;

import java.util.Collections;
import java.util.Map;

/**
 * Stands in for the mini-app container's version service (the maker's mini-app SDK, not served). No
 * mini-app container or kit is installed here, so there are no kit versions and the JS library and
 * container versions are not known (null).
 */
public class MiniAppVersionStandIn extends AbsMiniAppVersionService {

    @Override
    public Map<String, String> getMiniAppKitsVersion() {
        return Collections.emptyMap();
    }

    @Override
    public String getMiniAppJSSDKVersion() {
        return null;
    }

    @Override
    public String getMiniAppContainerVersion() {
        return null;
    }
}
