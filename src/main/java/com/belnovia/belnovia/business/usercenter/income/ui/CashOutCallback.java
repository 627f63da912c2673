/*
 * Serves the cash-out screen as the item-click, request-failure and share-result callback, and
 * action chooses how a failure is reported. Choosing an option hides btnCashOut, shows
 * btnCashOutCan, stores the option's value in the activity's coins and redraws the list so that
 * only options with the matching code are selected.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;
import com.belnovia.belnovia.databinding.ActivityIncomeCashOutBinding;

public final class CashOutCallback implements IncomeCashOutActivity.CashOutAdapter.OnClickItemListener, BaseViewModel.IServerFailureObserver, ShareResultListener {

    public final int action;
    public final IncomeCashOutActivity activity;

    public CashOutCallback(IncomeCashOutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(CashConfigBean.CashConfigInfo item) {
        ((ActivityIncomeCashOutBinding) activity.binding).btnCashOut.setVisibility(View.GONE);
        ((ActivityIncomeCashOutBinding) activity.binding).btnCashOutCan.setVisibility(View.VISIBLE);
        activity.coins = item.getValue();
        // Every config whose code equals the clicked one is selected and every other one is
        // cleared, which drops any earlier choice; setNewData then rebinds the whole list.
        for (int i = 0; i < activity.cashConfigs.size(); i++) {
            activity.cashConfigs.get(i).setSelect(activity.cashConfigs.get(i).getCode().equals(item.getCode()));
        }
        activity.cashOutAdapter.setNewData(activity.cashConfigs);
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String message) {
        // Actions 1 and 2 hide the loading indicator and show a toast. Action 3 only shows the
        // toast and leaves any loader on screen. Any other value also opens the
        // /view/cashOutResult route.
        switch (action){
            case 1:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            case 2:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            case 3:
                activity.showToast(message);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(message);
                ARouter.getInstance().build("/view/cashOutResult")
                        .withString("cash_out_info_key", "")
                        .navigation();
        }
    }

    @Override
    public void onResult(int flag, String message) {
        // The share flag is not checked, so success and failure both just show the message.
        activity.showToast(message);
    }
}
