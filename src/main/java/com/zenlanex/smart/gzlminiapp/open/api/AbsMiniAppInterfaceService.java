package com.zenlanex.smart.gzlminiapp.open.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * The mini app container's entry for other pages, found through MicroContext by this class's name.
 */
public abstract class AbsMiniAppInterfaceService extends MicroService {
    /** Closes the mini app (miniAppId) opened for the device (devId), e.g. when its device page closes. */
    public abstract void exitMiniApp(Context context, String miniAppId, String devId);
}
