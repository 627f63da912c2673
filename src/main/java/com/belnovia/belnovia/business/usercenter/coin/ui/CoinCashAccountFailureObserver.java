package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Types 0, 1 and 2 only hide loading and toast, so the user can retry. Type 3, the income
 * cash-out, leaves the page.
 */
public final class CoinCashAccountFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final CoinCashAccountApplyActivity activity;

    public CoinCashAccountFailureObserver(CoinCashAccountApplyActivity coinCashAccountApplyActivity, int i) {
        this.type = i;
        this.activity = coinCashAccountApplyActivity;
    }

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        switch (this.type) {
            case 0:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity = this.activity;
                int i2 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity.hideCommonLoading();
                coinCashAccountApplyActivity.showToast(str);
                return;
            case 1:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity2 = this.activity;
                int i3 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity2.hideCommonLoading();
                coinCashAccountApplyActivity2.showToast(str);
                return;
            case 2:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity3 = this.activity;
                int i4 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity3.hideCommonLoading();
                coinCashAccountApplyActivity3.showToast(str);
                return;
            default:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity4 = this.activity;
                int i5 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity4.hideCommonLoading();
                coinCashAccountApplyActivity4.showToast(str);
                // Opens the result page with empty info text, so that page must handle a blank
                // value.
                ARouter.getInstance().build("/view/cashOutResult").withString("cash_out_info_key", "").navigation();
                coinCashAccountApplyActivity4.finish();
                return;
        }
    }
}
