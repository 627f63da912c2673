package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.app.Activity;
import android.view.View;

public final class CoinCashAccountClickListener implements View.OnClickListener {
    // 0 binds the WeChat account, any other value closes the page.
    public final int type;
    public final CoinCashAccountApplyActivity activity;

    public CoinCashAccountClickListener(CoinCashAccountApplyActivity coinCashAccountApplyActivity, int i) {
        this.type = i;
        this.activity = coinCashAccountApplyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The weiXinInfo set by CoinCashAccountObserver type 0 must arrive before this
                // runs, or these getters are called on null.
                CoinCashAccountApplyActivity coinCashAccountApplyActivity = this.activity;
                coinCashAccountApplyActivity.bindApplyForm.setWxNickName(coinCashAccountApplyActivity.weiXinInfo.getNickName());
                coinCashAccountApplyActivity.bindApplyForm.setWxHeadImgUrl(coinCashAccountApplyActivity.weiXinInfo.getHeadImgUrl());
                coinCashAccountApplyActivity.bindApplyForm.setWxOpenId(coinCashAccountApplyActivity.weiXinInfo.getOpenId());
                // A failure goes to CoinCashAccountFailureObserver type 2, which toasts and keeps
                // the page open.
                coinCashAccountApplyActivity.coinViewModel.applyBind(coinCashAccountApplyActivity.bindApplyForm, new CoinCashAccountFailureObserver(coinCashAccountApplyActivity, 2));
                return;
            default:
                Activity coinCashAccountApplyActivity2 = this.activity;
                int i = CoinCashAccountApplyActivity.DEFAULT_VALUE16;
                coinCashAccountApplyActivity2.finish();
                return;
        }
    }
}
