package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback;

/** Downloads a mini app ahead of its first opening; looked up by this class's name. */
public abstract class AbsMiniAppPreService extends MicroService {

    /** The app of that id, at the version given (the newest when null); the callback hears whether it is ready. */
    public abstract void preDownloadMiniApp(String appId, String version, IMiniAppResultCallback<Boolean> callback);
}
