/*
 * Handles server failures for the addition fragment. With mode 0 it calls loadSavedAddress on the
 * fragment; otherwise it logs the message, hides the activity's common loading and shows the
 * message as a toast.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

public final class GoodsDetailServerFailureObserver implements BaseViewModel.IServerFailureObserver {

    // 0: saved address request failed, otherwise: region stock check failed
    public final int mode;
    public final GoodsDetaileAdditionFragment fragment;

    public GoodsDetailServerFailureObserver(GoodsDetaileAdditionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (this.mode) {
            case 0:
                GoodsDetaileAdditionFragment fragment = this.fragment;
                fragment.loadSavedAddress();
                return;
            default:
                // This hides the same common loading that the stock result observer hides, so the
                // loading clears on both success and failure.
                BaseFragment fragment2 = this.fragment;
                Logger.d("配送区域校验失败--->" + message);
                fragment2.activity.hideCommonLoading();
                fragment2.showToast(message);
        }
    }
}
