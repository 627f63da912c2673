package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.android.universal.base.TUNIContext;
import com.zenlanex.smart.gzlminiapp.open.callback.MiniAppResultCallback;

import java.util.Map;

/** Opens another mini-app from a mini-app; looked up by this class's name. */
public abstract class AbsMiniAppBasePluginService extends com.calverex.smart.api.service.MicroService {

    public abstract void navigateToMiniProgram(TUNIContext context, String appId, String path, Map<String, Object> extraData,
            String envVersion, String shortLink, String position, MiniAppResultCallback callback);
}
