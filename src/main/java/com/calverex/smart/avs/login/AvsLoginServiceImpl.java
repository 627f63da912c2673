/*
 * Registered under the AvsLoginService name through the ThingService annotation, this service
 * passes an Amazon login request straight to the shared AvsLoginAuthorize instance.
 */
package com.calverex.smart.avs.login;

import android.content.Context;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.avs.api.AvsLoginListener;
import com.calverex.smart.avs.api.AvsLoginService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.avs.api.AvsLoginService")
public class AvsLoginServiceImpl extends AvsLoginService {
    @Override
    public void requestAmazonLogin(Context context, String productId, String serialNumber, String codeChallenge, AvsLoginListener listener) {
        g_2.w(new StringBuilder("avs login productId=").append(productId).append("  serialNumber=").append(serialNumber).append("  codeChallenge="), codeChallenge, "thing");
        // Results never come back as a return value; they reach the listener later through
        // AvsLoginAuthorize.
        AvsLoginAuthorize.INSTANCE.requestAvsLogin(context, productId, serialNumber, codeChallenge, listener);
    }
}
