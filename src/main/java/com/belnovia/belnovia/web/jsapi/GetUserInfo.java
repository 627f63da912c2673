/*
 * JS bridge handler that sends the web page the user's token and profile as a WebUserInfoBean in
 * JSON. The token comes from shared preferences and the profile from UserService. When no user
 * info is available, only the token is filled and the other fields keep their bean defaults.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.WebUserInfoBean;

/**
 * 获取用户信息-JS方法
 *
 */
public class GetUserInfo extends BridgeHandler {

    private Context context;

    public GetUserInfo(Context context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        WebUserInfoBean webUserInfo = new WebUserInfoBean();
        // This token is read from shared preferences, not from RequestConstant.token as GetToken
        // does, so the two handlers can report different values.
        String token = SharedPreferencesHelper.getInstance(context).getString("mingqijia_user_token");
        webUserInfo.setToken(token);

        UserInfo userInfo = UserService.getInstance().getUserInfo(context);

        // A null UserInfo skips the whole block. The JSON is still sent, carrying only the token.
        if (userInfo != null) {
            String avatarUrl = userInfo.getImgUrl();
            String nickName = userInfo.getNickname();

            webUserInfo.setAvatarUrl(avatarUrl);
            webUserInfo.setNickName(nickName);
            webUserInfo.setUserId(userInfo.getUserId());
            webUserInfo.setPhone(userInfo.getPhoneUnencrypted());
            webUserInfo.setIsTwitter(userInfo.getIsTwitter());
        }

        function.onCallBack(JsonUtil.toJson(webUserInfo));
    }
}
