package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Both types behave the same way: hide loading, show the server message and close the dialog.
 */
public final class BankInfoDialogFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoDialogFailureObserver(BankInfoDialogFragment bankInfoDialogFragment, int i) {
        this.type = i;
        this.fragment = bankInfoDialogFragment;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.type) {
            case 0:
                BankInfoDialogFragment bankInfoDialogFragment = this.fragment;
                int i2 = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment.hideLoading();
                bankInfoDialogFragment.showToast(str);
                bankInfoDialogFragment.dismiss();
                return;
            default:
                BankInfoDialogFragment bankInfoDialogFragment2 = this.fragment;
                int i3 = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment2.hideLoading();
                bankInfoDialogFragment2.showToast(str);
                bankInfoDialogFragment2.dismiss();
                return;
        }
    }
}
