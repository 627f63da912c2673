/*
 * Holds one process-wide ShareCallBackListener in a lazily created holder instance; each platform
 * share in ShareLibBusiness overwrites it.
 */
package com.syverio.sharelib;

import com.syverio.sharelib.callback.ShareCallBackListener;

public class ShareResultManager {
    public ShareCallBackListener callBackListener;

    // 静态内部类持有唯一实例
    public static class Holder {
        public final static ShareResultManager INSTANCE = new ShareResultManager();
    }

    public static ShareResultManager getInstance() {
        return Holder.INSTANCE;
    }
}
