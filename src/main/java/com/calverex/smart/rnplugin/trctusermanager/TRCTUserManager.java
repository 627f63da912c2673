/*
 * Tells JavaScript whether the current user is temporary, found by looking up LoginUserService
 * through the MicroContext service manager.
 */
package com.calverex.smart.rnplugin.trctusermanager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.loginapi.LoginUserService;

public class TRCTUserManager extends ReactContextBaseJavaModule implements ITRCTUserManagerSpec {

    public TRCTUserManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTUserManager";
    }

    @Override
    @ReactMethod
    public void getUserInfo(Callback callback, Callback errorCallback) {
        WritableMap map = Arguments.createMap();
        // If no service is registered for the interface, temporaryUser is reported as false rather
        // than raising an error.
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        /**
         * 判断是否是临时用户
         */
        map.putBoolean("temporaryUser", loginUserService != null && loginUserService.isTemporaryUser());
        // The result is delivered only when a callback was supplied.
        if (callback != null) {
            callback.invoke(map);
        }
    }
}
