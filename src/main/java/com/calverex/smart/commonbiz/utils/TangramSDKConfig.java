/*
 * Reads the GlobalListenerEnable value from the Tangram service path "stencil:sdkconfig",
 * defaulting to 1, and reports whether it equals 1. The value is read once and cached. While the
 * service cannot be found, nothing is cached, the method returns false, and the next call tries
 * again.
 */
package com.calverex.smart.commonbiz.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;

import app.text.LogUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class TangramSDKConfig {
    private static final String GlobalListenerEnable = "GlobalListenerEnable";
    private static final String TAG = "TangramSDKConfig";
    /**
     * -1 means not loaded yet; volatile makes a stored value visible to other threads.
     */
    private volatile static int mEnable = -1;

    /** 开启全局监听sdk配置 */
    public static Boolean isOpenGlobalListener() {
        TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (service != null && mEnable == -1) {
            mEnable = service.path("stencil:sdkconfig").valueInt(GlobalListenerEnable, 1);
            AfterMarketUtils.logIntInfo(LogUtils.newBuilderFromString("isOpenGloabListener init :isOpen->"), mEnable, TAG);
            return mEnable == 1;
        }
        return mEnable == 1;
    }
}
