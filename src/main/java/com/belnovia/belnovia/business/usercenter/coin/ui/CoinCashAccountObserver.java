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

    public CoinCashAccountObserver(CoinCashAccountApplyActivity coinCashAccountApplyActivity, int i) {
        this.type = i;
        this.activity = coinCashAccountApplyActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // The WeChat profile is kept for the bind form. The default avatar shows while loading
            // or when there is no image.
            case 0:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity = this.activity;
                CoinWeiXinInfoBean coinWeiXinInfoBean = (CoinWeiXinInfoBean) obj;
                int i = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity.hideCommonLoading();
                coinCashAccountApplyActivity.weiXinInfo = coinWeiXinInfoBean;
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = coinCashAccountApplyActivity.avatarView;
                builder.url = coinWeiXinInfoBean.getHeadImgUrl();
                builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                com.tencent.liteav.beauty.g_2.g(builder);
                coinCashAccountApplyActivity.userNameView.setText(coinWeiXinInfoBean.getNickName());
                return;
            case 1:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity2 = this.activity;
                // Coin cash-out uses the coin form, otherwise the income cash-out is applied in cents.
                if (coinCashAccountApplyActivity2.fromType == 1) {
                    // A coin cash-out failure goes to failure type 1 and keeps the page open.
                    long coins = coinCashAccountApplyActivity2.coins;
                    coinCashAccountApplyActivity2.cashApplyForm.setCoins(coins);
                    coinCashAccountApplyActivity2.coinViewModel.applyCoinCash(coinCashAccountApplyActivity2.cashApplyForm, new CoinCashAccountFailureObserver(coinCashAccountApplyActivity2, 1));
                    return;
                }
                // For example, 5 becomes 500. A failure goes to failure type 3, which opens the
                // result page and closes this one.
                coinCashAccountApplyActivity2.incomeViewModel.applyCash(coinCashAccountApplyActivity2.coins * 100, new CoinCashAccountFailureObserver(coinCashAccountApplyActivity2, 3));
                return;
            case 2:
                // Every result reaching this branch opens the result page, and this page stays in
                // the back stack.
                CoinCashAccountApplyActivity coinCashAccountApplyActivity3 = this.activity;
                CoinResultBean coinResultBean = (CoinResultBean) obj;
                int i2 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity3.hideCommonLoading();
                ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                return;
            default:
                CoinCashAccountApplyActivity coinCashAccountApplyActivity4 = this.activity;
                ApplyCashBean applyCashBean = (ApplyCashBean) obj;
                int i3 = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity4.hideCommonLoading();
                // The whole income result is passed as JSON text, and the page closes after
                // navigating.
                ARouter.getInstance().build("/view/cashOutResult").withString("cash_out_info_key", JsonUtil.toJson(applyCashBean)).navigation();
                coinCashAccountApplyActivity4.finish();
                return;
        }
    }
}
