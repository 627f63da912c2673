/*
 * Reads two settings from the cubeBiz:config section of the Tangram configuration service: a
 * usability mini-app URL, which defaults to null, and a support flag, which defaults to false.
 * Each call looks the service up again through the service manager, logs the value with TAG and
 * returns it, so nothing is cached between calls.
 */
package com.calverex.smart.device.info.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class CubeBizDynamicUtil {
    public static final String TANGRAM_CONFIG = "cubeBiz:config";
    private static final String TANGRAM_CONFIG_KEY_usabilityMiniAppUrl = "usabilityMiniAppUrl";
    private static final String TANGRAM_CONFIG_KEY_supportUsabilityMiniApp = "supportUsabilityMiniApp";
    private static final String TAG = "device_info_CubeBizDynamicUtil";

    public static String getUsabilityMiniAppUrl() {
        // The service must be registered under the TangramApiService interface name, because the
        // lookup result is cast and used without a null check.
        String usabilityMiniAppUrl = ((TangramApiService) MicroContext.getServiceManager()
                .findServiceByInterface(TangramApiService.class.getName()))
                .path(TANGRAM_CONFIG)
                .valueString(TANGRAM_CONFIG_KEY_usabilityMiniAppUrl, null);
        AfterMarketUtils.logInfo("tangram usabilityMiniAppUrl: ",usabilityMiniAppUrl , TAG);
        return usabilityMiniAppUrl;
    }

    public static boolean supportUsabilityMiniApp() {
        boolean supportUsabilityMiniApp = ((TangramApiService) MicroContext.getServiceManager()
                .findServiceByInterface(TangramApiService.class.getName()))
                .path(TANGRAM_CONFIG)
                .valueBoolean(TANGRAM_CONFIG_KEY_supportUsabilityMiniApp, false);
        g_2.l("tangram supportUsabilityMiniApp: ",supportUsabilityMiniApp,TAG);
        return supportUsabilityMiniApp;
    }
}
