/*
 * Observes the user-info LiveData that LoginActivity registers. It hides the loading indicator
 * first; then, if the result carries user info, it logs the user id into the Sensors analytics
 * SDK, passes token, nickname, image URL, id and unencrypted phone to NativeFlutterChannel,
 * finishes login and posts a refresh event. Without user info it only finishes login.
 */
package com.belnovia.belnovia.business.login.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;

class LoginActivity$5 implements Observer<MineCenterUserInfoBean> {
    public final LoginActivity activity;

    public LoginActivity$5(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MineCenterUserInfoBean userInfo) {
        activity.hideCommonLoading();
        if (userInfo.getUserInfo() != null) {
            //埋点打点需要参数
            SensorsDataAPI.sharedInstance().login(String.valueOf(userInfo.getUserInfo().getUserId()));
            //通知离线化辅助层，flutter层获取相应参数
            NativeFlutterChannel.notifyTokenChanged(RequestConstant.token,
                userInfo.getUserInfo().getNickname(),
                userInfo.getUserInfo().getImgUrl(), userInfo.getUserInfo().getUserId(), userInfo.getUserInfo().getPhoneUnencrypted());
            // finishLogin ends with finish(), which does not interrupt this method, so the refresh
            // event below is still posted.
            LoginActivity.finishLogin(activity);
            //同步最新的个人信息
            LiveEventBus.get("event_key_refresh_user_info").post("");
        } else {
            LoginActivity.finishLogin(activity);
        }
    }
}
