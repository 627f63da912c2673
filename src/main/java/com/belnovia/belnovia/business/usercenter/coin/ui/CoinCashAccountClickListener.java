/*
 * Handles the account page's two buttons: bind the shown WeChat account, or close the page.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

public final class CoinCashAccountClickListener implements View.OnClickListener {
    // 0 binds the WeChat account, any other value closes the page.
    public final int type;
    public final CoinCashAccountApplyActivity activity;

    public CoinCashAccountClickListener(CoinCashAccountApplyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Relies on weiXinInfo having been filled by CoinCashAccountObserver type 0. Its
                // nickname, avatar URL and open id go into the bind form, and a failed bind is
                // handled by CoinCashAccountFailureObserver type 2.
                activity.bindApplyForm.setWxNickName(activity.weiXinInfo.getNickName());
                activity.bindApplyForm.setWxHeadImgUrl(activity.weiXinInfo.getHeadImgUrl());
                activity.bindApplyForm.setWxOpenId(activity.weiXinInfo.getOpenId());
                activity.coinViewModel.applyBind(activity.bindApplyForm, new CoinCashAccountFailureObserver(activity, 2));
                return;
            default:
                activity.finish();
                return;
        }
    }
}
