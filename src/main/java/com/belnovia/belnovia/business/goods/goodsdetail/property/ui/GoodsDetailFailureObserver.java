/*
 * Handles a failed server request for the goods detail property screen, with the branch picked by
 * the type given at construction. Type 0 resets the favorite to not collected without a toast.
 * Type 2 hides the loading indicator and shows msg, and types 1, 3 and any other value only show
 * msg as a toast.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;

/**
 * Failure handler chosen by type, one instance per request stream. msg is the server message shown
 * to the user.
 */
public final class GoodsDetailFailureObserver implements BaseViewModel.IServerFailureObserver {
    /**
     * One observer is built per request stream, and this value fixes its branch for its whole
     * life.
     */
    public final int type;
    public final GoodsDetailPropertyFragment fragment;

    public GoodsDetailFailureObserver(GoodsDetailPropertyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        switch (this.type) {
            case 0: {
                GoodsDetailPropertyFragment goodsDetailPropertyFragment = this.fragment;
                // Clearing isInitialized and showing the empty star sends the next favorite click
                // down the collect path rather than the uncollect path.
                goodsDetailPropertyFragment.isInitialized = false;
                goodsDetailPropertyFragment.collectIcon.setText(goodsDetailPropertyFragment.getActivity().getResources().getString(R.string.icon_font_empty_star));
                return;
            }
            case 1: {
                BaseFragment baseFragment = this.fragment;
                baseFragment.showToast(msg);
                return;
            }
            case 2: {
                BaseFragment baseFragment = this.fragment;
                // Hides the loading indicator before the toast, so it does not stay on screen
                // after the request fails.
                baseFragment.activity.hideCommonLoading();
                baseFragment.showToast(msg);
                return;
            }
            case 3: {
                BaseFragment baseFragment = this.fragment;
                baseFragment.showToast(msg);
                return;
            }
            default: {
                BaseFragment baseFragment = this.fragment;
                baseFragment.showToast(msg);
                return;
            }
        }
    }
}
