/*
 * Hides the coin cash screen's loading indicator and shows a toast when a server call fails, and,
 * as the cash dialog's confirm listener, opens the bank info screen with the entered amount.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class CoinCashActivityCallback implements BaseViewModel.IServerFailureObserver, CoinCashDialogFragment.ICoinCashDialogFragmentConfirmClickListener {
    public final int type;
    public final CoinCashActivity activity;

    public CoinCashActivityCallback(CoinCashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {
        // Types 0 and 1 show the server's msg. Any other type shows a fixed message instead; 3,
        // used for the cash apply request, is one such type.
        switch (this.type) {
            case 0:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                return;
            case 1:
                this.activity.hideCommonLoading();
                this.activity.showToast(msg);
                return;
            default:
                this.activity.hideCommonLoading();
                this.activity.showToast("\u63d0\u73b0\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return;
        }
    }

    @Override
    public final void onClick() {
        // Long.valueOf throws NumberFormatException if the amount field is empty or is not a whole
        // number.
        ARouter.getInstance().build("/view/bankInfo")
                .withLong("coin_cash_usable_coin_key", Long.valueOf(this.activity.amountInput.getText().toString()))
                .navigation();
    }
}
