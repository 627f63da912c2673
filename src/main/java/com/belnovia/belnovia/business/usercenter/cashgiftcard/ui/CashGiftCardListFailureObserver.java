package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Failure handler for two requests, chosen by callbackType. The same instance also receives the
 * bind-card success event.
 */
public final class CashGiftCardListFailureObserver implements BaseViewModel.IServerFailureObserver,
        CashGiftCardAddDialogFragment.OnBindCardSuccessCallBackListener {
    public final int callbackType;

    public final CashGiftCardListFragment fragment;

    public CashGiftCardListFailureObserver(CashGiftCardListFragment fragment, int i) {
        this.callbackType = i;
        this.fragment = fragment;
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.callbackType) {
            case 0:
                CashGiftCardListFragment cashGiftCardListFragment = this.fragment;
                int i2 = CashGiftCardListFragment.DEFAULT_TAB;
                cashGiftCardListFragment.hideLoading();
                cashGiftCardListFragment.showToast(str);
                // Only the list request (type 0) also marks the list load as failed. Other types
                // just hide loading and show the server message.
                cashGiftCardListFragment.listHelper.loadFailed();
                return;
            default:
                CashGiftCardListFragment cashGiftCardListFragment2 = this.fragment;
                int i3 = CashGiftCardListFragment.DEFAULT_TAB;
                cashGiftCardListFragment2.hideLoading();
                cashGiftCardListFragment2.showToast(str);
                return;
        }
    }

    @Override // com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardAddDialogFragment.OnBindCardSuccessCallBackListener
    public final void onBindCardSuccess() {
        // A newly bound card appears only once the list is reloaded here.
        this.fragment.listHelper.refresh();
    }
}
