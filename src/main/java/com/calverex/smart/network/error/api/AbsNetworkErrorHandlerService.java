package com.calverex.smart.network.error.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** Tells the user why a cloud call failed, found through MicroContext by this class's name. */
public abstract class AbsNetworkErrorHandlerService extends MicroService {
    public abstract void showErrorTip(Context context, String errorCode, String errorMessage);
}
