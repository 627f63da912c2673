package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * 描述 : 请求失败及分享结果回调
 */
public final class GivePointFailureObserver implements BaseViewModel.IServerFailureObserver, ShareResultListener {
    /**
     * Selects the onFailure2 branch; onResult never reads it.
     */
    public final int type;
    public final GivePointActivity activity;

    public GivePointFailureObserver(GivePointActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        // Every branch ends with the loading indicator hidden and msg shown as a toast; only the
        // default branch hides it before the toast.
        switch (this.type) {
            case 0:
                activity.showToast(msg);
                activity.hideCommonLoading();
                return;
            case 1:
                activity.showToast(msg);
                activity.hideCommonLoading();
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }

    @Override
    public final void onResult(int resultCode, String message) {
        activity.showToast(message);
    }
}
