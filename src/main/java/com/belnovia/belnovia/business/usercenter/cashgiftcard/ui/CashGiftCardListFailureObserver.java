/*
 * Routes server failures and successful card binds back to CashGiftCardListFragment. Type 0 hides
 * loading, shows the message as a toast and tells the list helper the load failed; any other type
 * only hides loading and shows the toast. A successful bind refreshes the list through the
 * fragment's list helper.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class CashGiftCardListFailureObserver implements BaseViewModel.IServerFailureObserver,
        CashGiftCardAddDialogFragment.OnBindCardSuccessCallBackListener {
    public final int callbackType;

    public final CashGiftCardListFragment fragment;

    public CashGiftCardListFailureObserver(CashGiftCardListFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.callbackType) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                fragment.listHelper.loadFailed();
                return;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
                return;
        }
    }

    @Override
    public final void onBindCardSuccess() {
        this.fragment.listHelper.refresh();
    }
}
