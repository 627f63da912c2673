package com.calverex.smart.avs.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** The Alexa (AVS) companion login service: signs the user in with Amazon for a device and answers the listener. */
public abstract class AvsLoginService extends MicroService {
    public abstract void requestAmazonLogin(Context context, String productId, String serialNumber, String codeChallenge, AvsLoginListener listener);
}
