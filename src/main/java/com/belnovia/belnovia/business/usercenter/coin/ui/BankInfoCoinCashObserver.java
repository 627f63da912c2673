/*
 * Reacts to the bank-card dialog's LiveData. After the card is added it starts a coin cash-out,
 * and when the cash-out answers it either opens the result page or shows the server message. The
 * dialog's usableCoin and coinViewModel are read at call time, and a failed request goes to
 * BankInfoDialogFailureObserver type 0.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;

public final class BankInfoCoinCashObserver implements Observer {
    // 0 applies for the cash-out once the card is added, any other value handles the cash-out result.
    public final int type;
    public final BankInfoDialogFragment fragment;

    public BankInfoCoinCashObserver(BankInfoDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                // The emitted value is ignored here; any emission triggers the request, and the
                // loading view stays up until a result or failure arrives.
                fragment.showLoading();
                CoinCashApplyRequestForm coinCashApplyRequestForm = new CoinCashApplyRequestForm();
                coinCashApplyRequestForm.setCoins(fragment.usableCoin);
                fragment.coinViewModel.applyCoinCash(coinCashApplyRequestForm, new BankInfoDialogFailureObserver(fragment, 0));
                return;
            default:
                CoinResultBean coinResultBean = (CoinResultBean) value;
                fragment.hideLoading();
                // On success the result page opens and this dialog is dismissed; on
                // failure it is dismissed.
                if (coinResultBean.getCode() == 0) {
                    // Code 0 is success, and arriveDesc is passed to the result page as its
                    // description text.
                    ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                    fragment.dismiss();
                    return;
                } else {
                    fragment.showToast(coinResultBean.getMsg());
                    fragment.dismiss();
                    return;
                }
        }
    }
}
