/*
 * Share result listener that shows each result message as a toast on the base activity reached
 * through host. Kind 0 treats host as ShareGoodsBridge$2, and any other kind treats it as
 * ShareGoodsBridge$4. A host of any other type throws ClassCastException.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.sharelib.callback.ShareResultListener;

public final class ShareResultForwarder implements ShareResultListener {
    public final Object host;
    public final int kind;

    @Override
    public final void onResult(int i, String str) {
        switch (this.kind) {
            case 0:
                ((ShareGoodsBridge$2) this.host).bridge.mBaseActivity.showToast(str);
                return;
            default:
                ((ShareGoodsBridge$4) this.host).bridge.mBaseActivity.showToast(str);
                return;
        }
    }

    public ShareResultForwarder(Object obj, int i) {
        this.kind = i;
        this.host = obj;
    }
}
