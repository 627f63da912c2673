/*
 * Ends a failed bank-card dialog request the same way for every type: it hides the loading view,
 * shows the server message and dismisses the dialog; the coin cash-out passes type 0 and adding
 * the card passes 1.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class BankInfoDialogFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoDialogFailureObserver(BankInfoDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.type) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                fragment.dismiss();
                return;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
                fragment.dismiss();
                return;
        }
    }
}
