/*
 * Reports a failed server request to a GoodsRecommendFragment: both modes hide its loading
 * indicator and show the server message as a toast, so mode does not change the outcome.
 */
package com.belnovia.belnovia.common.recommend.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class GoodsRecommendFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int mode;
    public final GoodsRecommendFragment fragment;

    public GoodsRecommendFailureObserver(GoodsRecommendFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.mode) {
            case 0:
                GoodsRecommendFragment goodsRecommendFragment = this.fragment;
                goodsRecommendFragment.hideLoading();
                goodsRecommendFragment.showToast(str);
                return;
            default:
                GoodsRecommendFragment goodsRecommendFragment2 = this.fragment;
                goodsRecommendFragment2.hideLoading();
                goodsRecommendFragment2.showToast(str);
                return;
        }
    }
}
