/*
 * Handles failed requests on the cash-out account page by type. Types 0 to 2 hide the loading view
 * and show the server message while keeping the page open. Any other type, which the income
 * cash-out passes as 3, also opens the cash-out result page with empty info and closes this page.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class CoinCashAccountFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final CoinCashAccountApplyActivity activity;

    public CoinCashAccountFailureObserver(CoinCashAccountApplyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.type) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 1:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 2:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                ARouter.getInstance().build("/view/cashOutResult").withString("cash_out_info_key", "").navigation();
                activity.finish();
                return;
        }
    }
}
