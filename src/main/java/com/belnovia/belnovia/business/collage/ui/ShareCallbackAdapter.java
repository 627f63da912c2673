/*
 * Turns share callbacks into toasts on a target given as a plain Object. onResult casts the target
 * to CollageDetailActivity$5 and toasts through its activity field. onFailure2 casts it to
 * CollageSpecialActivity, so the target's type must match the callback that will fire.
 */
package com.belnovia.belnovia.business.collage.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class ShareCallbackAdapter implements ShareResultListener, BaseViewModel.IServerFailureObserver {
    public final Object target;

    public ShareCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(int statusCode, String messageObj) {
        ((CollageDetailActivity$5) this.target).activity.showToast(messageObj);
    }

    @Override
    public void onFailure2(Throwable th, int code, String messageObj) {
        ((CollageSpecialActivity) this.target).showToast(messageObj);
    }

}
