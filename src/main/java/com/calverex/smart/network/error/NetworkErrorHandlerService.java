package com.calverex.smart.network.error;

import android.content.Context;
import com.calverex.smart.thingmodule_annotation.ThingService;

import com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService;
import com.calverex.smart.network.error.api.NetworkErrorHandler;

/** The error tip service: the tip NetworkErrorHandler shows. */
@ThingService(value = "com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService")
public class NetworkErrorHandlerService extends AbsNetworkErrorHandlerService {
    @Override
    public void showErrorTip(Context context, String errorCode, String errorMessage) {
        NetworkErrorHandler.showErrorTip(context, errorCode, errorMessage);
    }
}
