/*
 * Passes a push client id to the SDK's push instance, tagged with the "umeng" channel string,
 * through one static method that callers use without creating an instance.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.push;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

public class TuYaPushManager {

    /**
     * 将推送 id 注册到涂鸦后台
     */
    public static void registerPushDevice(String clientId) {
        ThingHomeSdk.getPushInstance().registerDevice(clientId, "umeng", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
