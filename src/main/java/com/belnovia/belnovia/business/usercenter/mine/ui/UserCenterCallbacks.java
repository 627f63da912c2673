/*
 * Bundles three UserCenterFragment listeners in one class, and its kind field picks what
 * onFailure2 does: kind 1 shows a no-network toast, kind 2 hides the loader and shows goods
 * recommendations, and any other kind hides the loader and routes to the add-smart-home page.
 * onRefresh ends the pull-to-refresh animation at once and then asks the fragment to reload,
 * without waiting for that load. onScrollChange turns the scroll offset into a ratio that drives
 * the fragment's header animation. Past the halfway point it hides the entry and signature rows,
 * and it switches the title bar between transparent and a gradient.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.R;

import java.util.Objects;

public final class UserCenterCallbacks implements OnRefreshListener, BaseViewModel.IServerFailureObserver,
        NestedScrollView.OnScrollChangeListener {
    /**
     * Set by the creator and read only by onFailure2, so onRefresh and onScrollChange behave the
     * same for every kind.
     */
    public final int kind;

    public final UserCenterFragment fragment;

    public UserCenterCallbacks(UserCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        UserCenterFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        refreshLayout.finishRefresh();
        fragment.loadData();
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (this.kind) {
            case 1: {
                UserCenterFragment fragment = this.fragment;
                fragment.showToast(fragment.getString(R.string.app_no_network_toast));
                return;
            }
            case 2: {
                UserCenterFragment fragment = this.fragment;
                fragment.hideLoading();
                fragment.showGoodsRecommend();
                return;
            }
            default: {
                BaseFragment baseFragment = this.fragment;
                baseFragment.hideLoading();
                ARouter.getInstance().build("/view/addSmartHome").navigation();
                return;
            }
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        UserCenterFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // The ratio is twice the offset over the view's max scroll amount, so it passes 1 at half
        // that amount. For example, scrollY 300 with a max of 400 gives 1.5, which hides both rows
        // below.
        float ratio = (scrollY * 2.0f) / nestedScrollView.getMaxScrollAmount();
        fragment.expectAnim.setProgress(ratio);
        if (ratio > 1.0f) {
            fragment.mainPageEntryLayout.setVisibility(View.GONE);
            fragment.editSignNameLayout.setVisibility(View.GONE);
        } else {
            fragment.mainPageEntryLayout.setVisibility(View.VISIBLE);
            fragment.editSignNameLayout.setVisibility(View.VISIBLE);
        }
        // Only an exact zero, meaning back at the top, restores the transparent title bar. Any
        // positive offset, however small, falls through to the gradient background.
        if (ratio == 0.0f) {
            fragment.titleBarBgView.setBackgroundColor(ContextCompat.getColor(fragment.activity,
                    R.color.color_transparent));
            fragment.titleView.setBackgroundColor(ContextCompat.getColor(fragment.activity,
                    R.color.color_transparent));
            fragment.mainPageEntryLayout.setVisibility(View.VISIBLE);
            fragment.editSignNameLayout.setVisibility(View.VISIBLE);
            return;
        }
        fragment.titleBarBgView.setBackgroundResource(R.drawable.app_shape_gradient_ffb538_to_f8f8f8_bg);
        fragment.titleView.setBackgroundResource(R.drawable.app_shape_gradient_ffb538_to_f8f8f8_bg);
    }
}
