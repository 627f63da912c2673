/*
 * Listener for share-item clicks whose onItemClick ignores every click. Two shared instances
 * exist, built with 0 and 1, and the constructor drops that argument, so both behave the same.
 */
package com.belnovia.belnovia.web.jsapi;

import android.view.View;

import com.syverio.sharelib.callback.ShareItemClickListener;

public final class ShareItemClickNoOp implements ShareItemClickListener {
    public static final ShareItemClickNoOp defaultInstance = new ShareItemClickNoOp(0);
    public static final ShareItemClickNoOp alternateInstance = new ShareItemClickNoOp(1);

    @Override
    public final void onItemClick(View view, int i) {
    }

    public ShareItemClickNoOp(int i) {
    }
}
