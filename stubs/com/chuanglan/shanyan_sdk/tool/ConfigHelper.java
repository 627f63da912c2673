// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): asks the carrier server
//   for a login token; there is none here, so nothing is asked.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

public final class ConfigHelper {
    private static final ConfigHelper INSTANCE = new ConfigHelper();
    public volatile Context context;
    public volatile String key;

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public void requestLoginToken(String gwAuth, String accessCode, String ctccGwAuth, boolean initialized, long uptimeNow,
                                  long timeDiff) {
        OneKeyLoginHelper.getInstance().reportFailure(1014, "Unknown_Operator", "no carrier server", 4, "1014",
                "unavailable", timeDiff, uptimeNow, uptimeNow, false);
    }
}
