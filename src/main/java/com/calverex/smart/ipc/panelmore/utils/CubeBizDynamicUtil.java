/*
 * Reads two values from the cubeBiz:config section of the Tangram config service: the usability
 * mini-app URL and whether that mini-app is supported. Each call looks the service up again and
 * reads the key fresh, so nothing is cached between calls.
 */
package com.calverex.smart.ipc.panelmore.utils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class CubeBizDynamicUtil {
    private static final String TAG = "device_info_ipc_CubeBizDynamicUtil";
    private static final String TANGRAM_CONFIG_KEY_usabilityMiniAppUrl = "usabilityMiniAppUrl";
    private static final String TANGRAM_CONFIG_KEY_supportUsabilityMiniApp = "supportUsabilityMiniApp";

    public static final String TANGRAM_CONFIG = "cubeBiz:config";

    public static String getUsabilityMiniAppUrl() {
        TangramApiService TangramApiService = MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        // Null is returned when the key is absent, so callers must handle a missing URL.
        String usabilityMiniAppUrl = TangramApiService.path(TANGRAM_CONFIG).valueString(TANGRAM_CONFIG_KEY_usabilityMiniAppUrl, null);
        AfterMarketUtils.logInfo("tangram usabilityMiniAppUrl: ", usabilityMiniAppUrl, TAG);
        return usabilityMiniAppUrl;
    }

    public static boolean supportUsabilityMiniApp() {
        TangramApiService TangramApiService = MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        // An absent key reads as false, so the mini-app stays off unless the config turns it on.
        boolean isSupport = TangramApiService.path(TANGRAM_CONFIG).valueBoolean(TANGRAM_CONFIG_KEY_supportUsabilityMiniApp, false);
        g_2.l("tangram supportUsabilityMiniApp: ", isSupport, TAG);
        return isSupport;
    }

}
