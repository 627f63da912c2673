/*
 * Sends serialized log data to the real-time log API as encrypted POST requests that resolve to a
 * Boolean result. The two methods differ only in request priority: reportInstantEvent uses -900
 * and reportLog uses -1000. reportLog is the one CfgEventAnalysisImpl calls.
 */
package com.calverex.sdk.log.cfgLog;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

class CfgLogStatBusiness extends Business {

    public static final String API_REPORT_LOG = "m.hades.app.real.time.log";

    public void reportInstantEvent(String data, ResultListener listener) {
        ThingApiParams params = new CfgEncryptApiParams(API_REPORT_LOG, "1.0");
        params.putPostData("data", data);
        params.setPriority(-900);
        asyncRequestBoolean(params, listener);
    }

    public void reportLog(String data, ResultListener listener) {
        ThingApiParams params = new CfgEncryptApiParams(API_REPORT_LOG, "1.0");
        params.putPostData("data", data);
        params.setPriority(-1000);
        asyncRequestBoolean(params, listener);
    }

    public CfgLogStatBusiness() {
    }
}
