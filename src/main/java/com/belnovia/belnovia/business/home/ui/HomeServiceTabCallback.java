/*
 * Acts as both a server-failure callback and a picker selection listener for
 * HomeServiceTabMarketFragment. Depending on type, onFailure2 hides the loading indicator, shows
 * the message, starts an icon-list fetch, or both hides and shows. onSelectChanged applies the
 * chosen account: it updates the label, saves the sub code under "current_sub_code" and records
 * the selected entry. It then starts a device fetch whose failures come back to a type-3 instance.
 */
package com.belnovia.belnovia.business.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.syverio.commonutilslib.SharedPreferencesHelper;

public final class HomeServiceTabCallback implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {
    // Selects which of the merged failure callbacks this instance runs.
    public final int type;
    public final HomeServiceTabMarketFragment fragment;

    public HomeServiceTabCallback(HomeServiceTabMarketFragment homeServiceTabMarketFragment, int type) {
        this.type = type;
        this.fragment = homeServiceTabMarketFragment;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (this.type) {
            case 0: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment = this.fragment;
                homeServiceTabMarketFragment.hideLoading();
                return;
            }
            case 1: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment2 = this.fragment;
                homeServiceTabMarketFragment2.showToast(message);
                return;
            }
            case 2:
                // A failure here starts fetchIconList for the current siteId. That fetch's own
                // failures reach a type-1 instance, which only shows a toast, so this step does
                // not chain again.
                this.fragment.homeViewModel.fetchIconList(this.fragment.siteId, new HomeServiceTabCallback(this.fragment, 1));
                return;
            case 3: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment3 = this.fragment;
                // Type 3 pairs with the showLoading call made before fetchServiceDevices, so the
                // indicator is cleared before the message is shown.
                homeServiceTabMarketFragment3.hideLoading();
                this.fragment.showToast(message);
                return;
            }
            default: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment4 = this.fragment;
                homeServiceTabMarketFragment4.showToast(message);
                return;
            }
        }
    }

    @Override
    public final void onSelectChanged(int[] selected) {
        // selected[0] indexes linkageDataList and pendingList alike, which relies on
        // HomeServiceTabObserver filling both in the same order. An index past either list throws
        // IndexOutOfBoundsException.
        this.fragment.subCodeText.setText(this.fragment.linkageDataList.get(selected[0]).getValue2());
        // Saving the code lets HomeServiceTabObserver reselect this account the next time the
        // account list arrives.
        SharedPreferencesHelper.getInstance(this.fragment.getActivity()).putString("current_sub_code", this.fragment.linkageDataList.get(selected[0]).getValue2());
        this.fragment.selectedSubCode = this.fragment.pendingList.get(selected[0]);
        String orgCode = this.fragment.pendingList.get(selected[0]).getOrgCode();
        String subsCode = this.fragment.pendingList.get(selected[0]).getSubsCode();
        String tcDataorgid = this.fragment.pendingList.get(selected[0]).getTcDataorgid();
        this.fragment.showLoading();
        this.fragment.homeViewModel.fetchServiceDevices(orgCode, subsCode, tcDataorgid, new HomeServiceTabCallback(this.fragment, 3));
    }
}
