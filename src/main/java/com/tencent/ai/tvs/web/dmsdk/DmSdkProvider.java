/*
 * Holds one process-wide ICore and one ITskm reference in static fields, logging every get and
 * set. Each getter returns null until the matching setter has run.
 */
package com.tencent.ai.tvs.web.dmsdk;

import com.tencent.ai.tvs.base.log.DMLog;

/**
 * webView - dmsdk 适配类
 */
public final class DmSdkProvider {

    /**
     * Read only once per TMSWebView, when its field initializer runs, so a later setCore does not
     * reach views that already exist.
     */
    private static ICore mCoreInterface = null;
    private static ITskm mTskm = null;

    public static ICore getCore() {
        DMLog.i("DmSdkProvider", "getCore: core = [" + mCoreInterface + "]");
        return mCoreInterface;
    }

    public static ITskm getTskm() {
        DMLog.i("DmSdkProvider", "getTskm: tskm = [" + mTskm + "]");
        return mTskm;
    }

    public static void setCore(ICore core) {
        DMLog.i("DmSdkProvider", "setCore: core = [" + core + "]");
        mCoreInterface = core;
    }

    public static void setTskm(ITskm tskm) {
        DMLog.i("DmSdkProvider", "setTskm: tskm = [" + tskm + "]");
        mTskm = tskm;
    }

    private DmSdkProvider() {}
}
