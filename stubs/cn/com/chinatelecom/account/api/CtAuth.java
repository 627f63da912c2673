// Stand-in for China Telecom's auth SDK (bundled with Shanyan; not served): China Telecom's SDK: set up with
//   the app's id and key; nothing more is asked of it here.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private String appId;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, TraceLogger logger) {
        this.appId = appId;
    }
}
