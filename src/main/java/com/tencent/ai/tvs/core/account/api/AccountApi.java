package com.tencent.ai.tvs.core.account.api;

import com.tencent.ai.tvs.core.account.TVSUserInfo;
import com.tencent.ai.tvs.core.common.ManageAcctResult;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.env.ELoginPlatform;

/**
 * Stand-in for the TVS SDK's account API (com.tencent.ai.tvs, not served): login and token refresh
 * with the speaker cloud, ID-center authentication, user info and phone binding.
 */
public interface AccountApi {

    void login(ELoginPlatform platform, String authCode, String openId, String accessToken, TVSCallback1<ManageAcctResult> callback);

    void refresh(TVSCallback1<ManageAcctResult> callback);

    void authenticate(ELoginPlatform platform, String acctRet, TVSCallback1<String> callback);

    void refreshQQOpenToken(String wsId, String openId, String token, TVSCallback callback);

    void setUserInfo(ELoginPlatform platform, String strAcctAppId, String strAcctId, TVSUserInfo userInfo, TVSCallback callback);

    void getUserInfo(String strAcctId, TVSCallback1<TVSUserInfo> callback);

    void requestCaptcha(String phoneNumber, TVSCallback callback);

    void bindPhoneNumber(String phoneNumber, String captcha, TVSCallback callback);
}
