/*
 * Adapts two callback interfaces to screens that show toasts, sending a share result or a server
 * failure to an owner object chosen by the integer kind. The owner is cast to the screen type that
 * the kind names, so an owner of another type throws ClassCastException when the callback fires.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/** 服务器返回失败或分享结果回调时提示吐司 */
public final class FailureCallbackHandler implements
        BaseViewModel.IServerFailureObserver,
        ShareResultListener
{
    public final int kind;
    public final Object owner;

    @Override
    public void onResult(int type, String msg) {
        // Both share result kinds belong to the best-push list screen, which shows the message.
        switch (kind) {
        case 0: ((BestPushListActivity)owner)
                .showToast(msg); break;
        default: ((BestPushListActivity)owner)
                .showToast(msg); break;
        }
    }

    /**
     * A failure hides the owner's loading indicator before it shows the server message as a toast;
     * the fragment and the activity name that hide method differently.
     */
    @Override
    public void onFailure2(Throwable t, int statusCode, String message) {
        switch (kind) {
        case 2: {
            MyOrderFragment f = (MyOrderFragment)owner;
            f.hideLoading();
            f.showToast(message);
        } break;
        default: {
            WorkBenchActivity a = (WorkBenchActivity)owner;
            a.hideCommonLoading();
            a.showToast(message);
        } break;
        }
    }

    /** @param kind 分享结果回调：0 与其他都对应 BestPushListActivity；
     *              失败回调：2 对应 MyOrderFragment，其他对应 WorkBenchActivity */
    public FailureCallbackHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
