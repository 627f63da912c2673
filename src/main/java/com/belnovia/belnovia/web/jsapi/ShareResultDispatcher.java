/*
 * Share result listener that routes each result message to ShareGoodsBridge by its kind. Kind 0
 * calls showToast, and any other kind calls showMessage. The result code i is ignored.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.sharelib.callback.ShareResultListener;

public final class ShareResultDispatcher implements ShareResultListener {
    public final ShareGoodsBridge bridge;
    public final int kind;

    @Override
    public final void onResult(int i, String str) {
        switch (this.kind) {
            case 0:
                ShareGoodsBridge.showToast(this.bridge, str);
                return;
            default:
                ShareGoodsBridge.showMessage(this.bridge, str);
                return;
        }
    }

    public ShareResultDispatcher(ShareGoodsBridge shareGoodsBridge, int i) {
        this.kind = i;
        this.bridge = shareGoodsBridge;
    }
}
