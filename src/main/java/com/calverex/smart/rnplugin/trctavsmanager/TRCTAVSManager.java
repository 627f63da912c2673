/*
 * Bridges a React Native login request to an AVS login service found through the service manager,
 * and reports the outcome through one of two JavaScript callbacks. avsCompanionLogin clears two
 * flags, reads productId, serialNumber and codeChallenge from the passed map, and hands them with
 * the current activity to the service's login request. The listener then fills a result map on
 * success, or builds an error result on cancel or failure. The flags let each callback fire at
 * most once per call, since a React Native callback may be invoked only once.
 */
package com.calverex.smart.rnplugin.trctavsmanager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.avs.api.AvsLoginListener;
import com.calverex.smart.avs.api.AvsLoginService;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;

public class TRCTAVSManager extends ReactContextBaseJavaModule implements ITRCTAVSManagerSpec {


    public TRCTAVSManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTAVSManager";
    }

    /**
     * Shared by the module instance: each avsCompanionLogin call clears both, and the listener
     * sets one just before invoking its callback, so later events of the same kind are ignored.
     */
    public boolean successCallOnce = false;
    public boolean failCallOnce = false;

    @ReactMethod
    @Override
    public void avsCompanionLogin(ReadableMap readableMap, final Callback success, final Callback fail) {

        // Cleared before the lookup so a new login can report its outcome even after an earlier
        // call already fired its callbacks.
        failCallOnce = false;
        successCallOnce = false;
        L.d("dev", "avsCompanionLogin this hashcode" + hashCode());
        AvsLoginService loginService =
                (AvsLoginService) MicroContext.getServiceManager().findServiceByInterface(AvsLoginService.class.getName());
        if (null != loginService) {
            final String productId = readableMap.getString("productId");
            final String serialNumber = readableMap.getString("serialNumber");
            final String codeChallenge = readableMap.getString("codeChallenge");

            loginService.requestAmazonLogin(getCurrentActivity(), productId, serialNumber, codeChallenge, new AvsLoginListener() {
                @Override
                public void onLoginSuccess(String authCode, String redirectUri, String clientId, String userName, String userEmail) {
                    WritableMap result = Arguments.createMap();
                    result.putString("authCode", authCode);
                    result.putString("redirectUri", redirectUri);
                    result.putString("clientId", clientId);
                    result.putString("userName", userName);
                    result.putString("userEmail", userEmail);
                    if (!successCallOnce) {
                        successCallOnce = true;
                        L.d("dev", "onLoginSuccess success.invoke");
                        success.invoke(result);
                    }

                }

                @Override
                public void onLoginCancel() {
                    // Cancel and fail share failCallOnce, so whichever of the two arrives first is
                    // the only one passed to fail; a cancel followed by a fail yields one
                    // invocation.
                    if (!failCallOnce) {
                        failCallOnce = true;
                        L.d("dev", "onLoginCancel fail.invoke");
                        fail.invoke(TRCTCommonUtil.toErrorResult("login_cancel"));
                    }
                }

                @Override
                public void onLoginFail(int i, String s) {
                    if (!failCallOnce) {
                        failCallOnce = true;
                        L.d("dev", "onLoginFail fail.invoke code=" + i + "  msg=" + s);
                        fail.invoke(TRCTCommonUtil.toErrorResult("avs Login module not contain!"));
                    }
                }
            });
        } else {
            // failCallOnce was cleared at the start of this call, so this check passes here, and
            // fail receives a plain string rather than the error result used in the listener
            // paths.
            if (!failCallOnce) {
                failCallOnce = true;
                L.d("dev", "loginService=null");
                fail.invoke("avs Login module not contain!");
            }
        }
    }
}
