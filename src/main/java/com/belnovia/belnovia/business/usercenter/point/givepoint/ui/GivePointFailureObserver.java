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

    public GivePointFailureObserver(GivePointActivity givePointActivity, int i) {
        this.type = i;
        this.activity = givePointActivity;
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i, String str) {
        // Every branch ends with the loading indicator hidden and str shown as a toast; only the
        // default branch hides it before the toast.
        switch (this.type) {
            case 0:
                GivePointActivity givePointActivity = this.activity;
                int i2 = GivePointActivity.DEFAULT_CODE;
                givePointActivity.showToast(str);
                givePointActivity.hideCommonLoading();
                return;
            case 1:
                GivePointActivity givePointActivity2 = this.activity;
                int i3 = GivePointActivity.DEFAULT_CODE;
                givePointActivity2.showToast(str);
                givePointActivity2.hideCommonLoading();
                return;
            default:
                GivePointActivity givePointActivity3 = this.activity;
                int i4 = GivePointActivity.DEFAULT_CODE;
                givePointActivity3.hideCommonLoading();
                givePointActivity3.showToast(str);
                return;
        }
    }

    @Override // com.syverio.sharelib.callback.ShareResultListener
    public final void onResult(int i, String str) {
        GivePointActivity givePointActivity = this.activity;
        int i2 = GivePointActivity.DEFAULT_CODE;
        givePointActivity.showToast(str);
    }
}
