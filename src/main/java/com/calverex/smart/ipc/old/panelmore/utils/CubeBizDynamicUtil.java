/*
 * Reads two settings, a URL and a support flag, from the cubeBiz:config node of TangramApiService.
 * Each call looks the service up again through MicroContext's service manager, and nothing is
 * cached, so each call reflects what the service returns at that moment.
 */
package com.calverex.smart.ipc.old.panelmore.utils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class CubeBizDynamicUtil {

    private static final String TAG = "device_info_ipc_old_CubeBizDynamicUtil";

    public static final String TANGRAM_CONFIG = "cubeBiz:config";

    private static final String TANGRAM_CONFIG_KEY_supportUsabilityMiniApp = "supportUsabilityMiniApp";
    private static final String TANGRAM_CONFIG_KEY_usabilityMiniAppUrl = "usabilityMiniAppUrl";

    /**
     * 获取易用性内测小程序的push地址。json的key前缀是TANGRAM_CONFIG_KEY。
     * */
    public static String getUsabilityMiniAppUrl()  {
        // null is the default handed to valueString, so callers should be ready for a null URL.
        // The value goes to AfterMarketUtils.logInfo before it is returned.
        String url = ((TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName())).path(TANGRAM_CONFIG).valueString(TANGRAM_CONFIG_KEY_usabilityMiniAppUrl, null);
        AfterMarketUtils.logInfo("tangram usabilityMiniAppUrl: ", url, TAG);
        return url;
    }

    /**
     *是否支持易用性内测小程序功能
     * */
    public static boolean supportUsabilityMiniApp()  {
        // false is the default handed to valueBoolean, so the feature only counts as supported
        // when the config supplies true.
        boolean support =  ((TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName())).path(TANGRAM_CONFIG).valueBoolean(TANGRAM_CONFIG_KEY_supportUsabilityMiniApp, false);
        g_2.l("tangram supportUsabilityMiniApp: ", support, TAG);
        return support;
    }
}
