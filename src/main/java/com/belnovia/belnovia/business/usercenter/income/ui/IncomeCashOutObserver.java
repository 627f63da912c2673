/*
 * Reacts to the cash-out screen's data streams, with actionType choosing how each incoming value
 * is cast and handled. It reads and writes IncomeCashOutActivity's shared fields: coins is passed
 * on, while cashConfigs and shareBean are filled in. The loading indicator the activity showed is
 * hidden on the config, apply result and unbound paths.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinBindBean;
import com.belnovia.belnovia.business.usercenter.income.model.ApplyCashBean;
import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

public final class IncomeCashOutObserver implements Observer {

    public final int actionType;


    /* activity */
    public final IncomeCashOutActivity activity;

    public IncomeCashOutObserver(IncomeCashOutActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // The cases are 0 for the authorization id, 1 for the cash config, 2 for the apply result
        // and 3 for the bind status; any other type, including 4, stores a share bean.
        switch (actionType) {
            case 0:
                String weiXinId = (String) t;
                // Null and empty ids both count as a failed authorization.
                if (TextUtils.isEmpty(weiXinId)) {
                    activity.showToast(activity.getResources().getString(R.string.my_coin_cash_wei_xin_permission_failure));
                    return;
                }
                // The apply page receives the id, the coins from the activity and from type 2.
                ARouter
                        .getInstance()
                        .build("/view/coinCashAccountApply")
                        .withString("coin_cash_wei_xin_id", weiXinId)
                        .withLong("coin_cash_coins_key", activity.coins)
                        .withInt("from_type_key", 2)
                        .navigation();
                break;
            case 1:
                CashConfigBean cashConfigBean = (CashConfigBean) t;
                activity.cashConfigs = cashConfigBean.getList();
                activity.hideCommonLoading();
                // 刷新数据
                activity.cashOutAdapter.setNewData(activity.cashConfigs);
                break;
            case 2:
                ApplyCashBean applyCashBean = (ApplyCashBean) t;
                activity.hideCommonLoading();
                // 跳转提现结果页面
                ARouter
                        .getInstance()
                        .build("/view/cashOutResult")
                        .withString("cash_out_info_key", JsonUtil.toJson(applyCashBean))
                        .navigation();
                break;
            case 3:
                CoinWeiXinBindBean coinWeiXinBindBean = (CoinWeiXinBindBean) t;
                // Only isBind 1 goes on to apply; any other value shows the bind dialog with its
                // icon visible.
                if (coinWeiXinBindBean.getIsBind() == 1) {
                    // 已经绑定微信
                    activity.incomeViewModel.applyCash(activity.coins * 100L, new CashOutCallback(activity, 5));
                } else {
                    activity.hideCommonLoading();
                    // 去绑定
                    activity.showTipsDialog("绑定微信账号",
                            "为了您的资金安全，请绑定微信账号进行提现，后续提现均提现至该微信账号。",
                            "立即绑定微信",
                            true);
                }
                break;
            default:
                 activity.shareBean = (CommonShareBean) t;
                break;
        }
    }

}
