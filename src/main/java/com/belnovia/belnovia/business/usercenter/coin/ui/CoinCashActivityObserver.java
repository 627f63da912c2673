/*
 * Routes each coin cash LiveData result to the activity, and the constructor's type decides how
 * the value is cast: 0 is a WeChat id, 1 the bind status, 2 the cash apply result, and anything
 * else the pre-launch check. Type 1 writes activity.cashable and the pre-launch branch reads it,
 * so the bind status must arrive first to take effect. The pre-launch branch then submits the cash
 * request, starts WeChat authorization, or shows a confirm dialog.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.Html;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinBindBean;
import com.belnovia.belnovia.business.usercenter.coin.model.PreLaunchBean;

public final class CoinCashActivityObserver implements Observer {
    public final int type;
    public final CoinCashActivity activity;

    public CoinCashActivityObserver(CoinCashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                String weiXinId = (String) value;
                // TextUtils.isEmpty is true for null as well as an empty id, so either one ends in
                // the permission failure toast and no navigation.
                if (TextUtils.isEmpty(weiXinId)) {
                    activity.showToast(activity.getResources()
                            .getString(R.string.my_coin_cash_wei_xin_permission_failure));
                } else {
                    ARouter.getInstance().build("/view/coinCashAccountApply")
                            .withString("coin_cash_wei_xin_id", weiXinId)
                            .withLong("coin_cash_coins_key", Long.valueOf(activity.amountInput.getText().toString()))
                            .withInt("from_type_key", 1).navigation();
                }
                return;
            }
            case 1: {
                CoinWeiXinBindBean coinWeiXinBindBean = (CoinWeiXinBindBean) value;
                activity.hideCommonLoading();
                // Any isBind other than 1 makes cashable false, and that sends the next pre-launch
                // result with way 1 to WeChat authorization instead of a cash request.
                activity.cashable = coinWeiXinBindBean.getIsBind() == 1;
                return;
            }
            case 2: {
                CoinResultBean coinResultBean = (CoinResultBean) value;
                activity.hideCommonLoading();
                // Only code 0 counts as success. Any other code keeps the user on this screen and
                // shows the server's msg.
                if (coinResultBean.getCode() != 0) {
                    activity.showToast(coinResultBean.getMsg());
                } else {
                    ARouter.getInstance().build("/view/coinCashResult")
                            .withBoolean("coin_cash_result_key", true)
                            .withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                }
                return;
            }
            default: {
                PreLaunchBean preLaunchBean = (PreLaunchBean) value;
                // Way 1 continues the cash flow here; any other way shows the server's msg in a
                // confirm dialog first.
                if (preLaunchBean.getWay() == 1) {
                    if (activity.cashable) {
                        long coins = Long.valueOf(activity.amountInput.getText().toString());
                        // Loading stays visible until the apply call reports back; on failure,
                        // CoinCashActivityCallback type 3 hides it and shows its fixed message.
                        activity.showCommonLoading();
                        activity.cashApplyForm.setCoins(coins);
                        activity.coinViewModel.applyCoinCash(activity.cashApplyForm,
                                new CoinCashActivityCallback(activity, 3));
                    } else {
                        activity.hideCommonLoading();
                        if (!activity.wxApi.isWXAppInstalled()) {
                            activity.showToast(activity.getResources()
                                    .getString(R.string.login_weixin_install_warning));
                        } else {
                            // Request WeChat authorization to bind the account
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "mqj";
                            activity.wxApi.sendReq(req);
                        }
                    }
                } else {
                    activity.hideCommonLoading();
                    CoinCashDialogFragment fragment = new CoinCashDialogFragment();
                    fragment.content = Html.fromHtml(preLaunchBean.getMsg());
                    // Confirming the dialog runs CoinCashActivityCallback.onClick, which opens the
                    // bank info screen with the entered amount.
                    fragment.confirmListener = new CoinCashActivityCallback(activity, 2);
                    fragment.show(activity.getSupportFragmentManager(), "-.-");
                }
                return;
            }
        }
    }
}
