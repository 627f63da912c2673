/*
 * Runs the cash-out account page from its LiveData results, with type choosing the source. The
 * WeChat info result fills the avatar and name and is kept for binding. After a bind result, the
 * cash-out is applied by fromType, either as coins or as an income amount. Each cash-out success
 * opens its matching result page, and failures go to CoinCashAccountFailureObserver types 1 and 3.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinInfoBean;
import com.belnovia.belnovia.business.usercenter.income.model.ApplyCashBean;

public final class CoinCashAccountObserver implements Observer {
    // Selects which of the activity's observers this instance acts as.
    public final int type;
    public final CoinCashAccountApplyActivity activity;

    public CoinCashAccountObserver(CoinCashAccountApplyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                CoinWeiXinInfoBean coinWeiXinInfoBean = (CoinWeiXinInfoBean) value;
                activity.hideCommonLoading();
                // Kept on the activity because the bind button reads it.
                activity.weiXinInfo = coinWeiXinInfoBean;
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = activity.avatarView;
                builder.url = coinWeiXinInfoBean.getHeadImgUrl();
                builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                com.tencent.liteav.beauty.g_2.g(builder);
                activity.userNameView.setText(coinWeiXinInfoBean.getNickName());
                return;
            // The bind result value itself is not read; any emission starts the cash-out.
            case 1:
                // Coin cash-out uses the coin form, otherwise the income cash-out is applied in cents.
                if (activity.fromType == 1) {
                    long coins = activity.coins;
                    activity.cashApplyForm.setCoins(coins);
                    activity.coinViewModel.applyCoinCash(activity.cashApplyForm, new CoinCashAccountFailureObserver(activity, 1));
                    return;
                }
                // coins is multiplied by 100 for the income request, so 5 becomes 500.
                activity.incomeViewModel.applyCash(activity.coins * 100, new CoinCashAccountFailureObserver(activity, 3));
                return;
            case 2:
                CoinResultBean coinResultBean = (CoinResultBean) value;
                activity.hideCommonLoading();
                // This page stays open after navigating, unlike the income path below, which
                // finishes it.
                ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                return;
            default:
                ApplyCashBean applyCashBean = (ApplyCashBean) value;
                activity.hideCommonLoading();
                // The ApplyCashBean is passed to the result page serialized as JSON.
                ARouter.getInstance().build("/view/cashOutResult").withString("cash_out_info_key", JsonUtil.toJson(applyCashBean)).navigation();
                activity.finish();
                return;
        }
    }
}
