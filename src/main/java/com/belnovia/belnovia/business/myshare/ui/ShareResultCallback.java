/*
 * Shows a share result message as a toast. The type field picks how target is read: 0 means a
 * SharePosterCallback whose activity shows it, and any other value means target is the
 * MyShareActivity itself.
 */
package com.belnovia.belnovia.business.myshare.ui;

import com.syverio.sharelib.callback.ShareResultListener;

public final class ShareResultCallback implements ShareResultListener {
    public final Object target;
    public final int type;
    public ShareResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(int state, String message) {
        switch (type) {
            case 0:
                // A target of any other class fails this cast with ClassCastException.
                MyShareActivity.SharePosterCallback that = (MyShareActivity.SharePosterCallback) this.target;
                that.activity.showToast(message);
                break;
            default:
                ((MyShareActivity) target).showToast(message);
                break;
        }
    }
}
