package com.belnovia.belnovia.business.usercenter.coin.ui;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;

public final class BankInfoCoinCashObserver implements Observer {
    // 0 applies for the cash-out once the card is added, any other value handles the cash-out result.
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoCoinCashObserver(BankInfoDialogFragment bankInfoDialogFragment, int i) {
        this.type = i;
        this.fragment = bankInfoDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // The cash-out request uses the full usableCoin amount, and a failure dismisses the
            // dialog.
            case 0:
                BankInfoDialogFragment bankInfoDialogFragment = this.fragment;
                int i = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment.showLoading();
                CoinCashApplyRequestForm coinCashApplyRequestForm = new CoinCashApplyRequestForm();
                coinCashApplyRequestForm.setCoins(bankInfoDialogFragment.usableCoin);
                bankInfoDialogFragment.coinViewModel.applyCoinCash(coinCashApplyRequestForm, new BankInfoDialogFailureObserver(bankInfoDialogFragment, 0));
                return;
            default:
                BankInfoDialogFragment bankInfoDialogFragment2 = this.fragment;
                CoinResultBean coinResultBean = (CoinResultBean) obj;
                int i2 = BankInfoDialogFragment.DEFAULT_TYPE_ID;
                bankInfoDialogFragment2.hideLoading();
                // On success the result page opens and this dialog is dismissed; on
                // failure it is dismissed.
                if (coinResultBean.getCode().intValue() == 0) {
                    ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                    bankInfoDialogFragment2.dismiss();
                    return;
                } else {
                    bankInfoDialogFragment2.showToast(coinResultBean.getMsg());
                    bankInfoDialogFragment2.dismiss();
                    return;
                }
        }
    }
}
