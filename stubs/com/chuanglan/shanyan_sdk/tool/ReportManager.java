// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the SDK's usage report
//   of each step; there is no report server here, so a step is only logged.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.utils.ActivityLifecycleWatcher;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    public volatile String key;
    public volatile Context context;
    public ActivityLifecycleWatcher.LifecycleListener lifecycleListener;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(int code, String operator, int operatorType, String stage, String success, String result,
                       String capaState, long costTime, long stepTime, String innerCode, String innerDesc,
                       boolean isCache, boolean isNet) {
        Log.i("ShanYanReport", code + " " + operator + " " + operatorType + "/" + stage + " " + success + " " + result);
    }
}
