/*
 * Stores an SDK id with its version in a private preferences file, and can throw on demand to test
 * crash capture.
 */
package com.tencent.ai.tvs.base.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ai.tvs.base.log.DMLog;

public class DmSdkInternalBuglyHelper {

  public static void initSdkCrashReport(Context context, String sdkId, String sdkVersion) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // A repeated sdkId overwrites the stored version; apply() writes to disk asynchronously.
    editor.putString(sdkId, sdkVersion);
    editor.apply();
    DMLog.i("BuglyHelper", "initSdkCrashReport: Write BuglySdkInfos, sdkId = [" + sdkId + "], sdkVersion = [" + sdkVersion + "]");
  }

  public static void triggerCrash() {
    throw new RuntimeException("DM SDK crash test bugly!");
  }
}
