/*
 * Connects the old platform home fragment to pull-to-refresh and to the view model's server
 * callbacks. A pull ends the refresh animation at once and then reloads page data and
 * recommendations. A server failure hides the loading indicator, and a server completion finishes
 * the refresh on the fragment's binding layout.
 */
package com.belnovia.belnovia.business.platformhome;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

import java.util.Objects;

public final class OldPlatformHomeRefreshCallback implements BaseViewModel.IServerFailureObserver, OnRefreshListener, BaseViewModel.IServerCompleteObserver {

    public final OldPlatformHomeFragment fragment;

    public OldPlatformHomeRefreshCallback(OldPlatformHomeFragment oldPlatformHomeFragment) {
        this.fragment = oldPlatformHomeFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        OldPlatformHomeFragment oldPlatformHomeFragment = this.fragment;
        Objects.requireNonNull(oldPlatformHomeFragment);
        // The spinner is closed before the reloads start; onComplete also finishes the refresh,
        // through the binding.
        refreshLayout.finishRefresh();
        oldPlatformHomeFragment.loadData();
        oldPlatformHomeFragment.loadRecommend(true);
    }

    @Override
    public final void onFailure2(Throwable e, int code, String message) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.hideLoading();
    }

    @Override
    public final void onComplete() {
        // The binding is cast to the old home layout binding, so the fragment must hold that
        // binding type.
        BaseFragment baseFragment = this.fragment;
        ((AppFragmentOldPlatfromHomeBinding) baseFragment.binding).refreshLayout.finishRefresh();
    }
}
