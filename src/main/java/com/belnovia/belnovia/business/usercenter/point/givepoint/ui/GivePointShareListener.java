/*
 * Forwards share-sheet events to the activity held by a SharePosterTask: a share result shows its
 * message as a toast, and tapping any item finishes that activity whatever its position.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.view.View;

import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * 描述 : 分享监听回调
 */
public final class GivePointShareListener implements ShareResultListener, ShareItemClickListener {

    public final SharePosterTask callback;

    public GivePointShareListener(SharePosterTask callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        callback.activity.showToast(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        callback.activity.finish();
    }
}
