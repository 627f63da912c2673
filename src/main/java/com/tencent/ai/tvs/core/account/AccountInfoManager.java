/*
 * Abstract view of the logged-in account: subclasses supply the IDs, tokens, expiry, platform and
 * scope. A legacy static accessor returns the instance held by LoginProxy. A static helper builds
 * a client ID string for third-party accounts without needing an instance.
 */
package com.tencent.ai.tvs.core.account;

import android.text.TextUtils;

import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.base.util.TvsDeviceUtil;
import com.tencent.ai.tvs.env.ELoginPlatform;

public abstract class AccountInfoManager {
    /**
     * Sentinel returned in place of a client ID when a required input is empty.
     */
    public static final String INVALID_CLIENT_ID = "invalid clientId";

    @Deprecated
    public static AccountInfoManager getInstance(){
        return LoginProxy.getInstance().getAccountInfoManager();
    }

    public abstract String getOpenID();
    public abstract String getTvsID();
    public abstract String getUnionID();
    public abstract String getAppID();
    public abstract String getAppID(ELoginPlatform eLoginPlatform);
    public abstract long getExpireTime();
    public abstract String getAccessToken();
    public abstract String getRefreshToken();
    public abstract String getUserId();
    public abstract ELoginPlatform getPlatformType();
    public abstract String getScope();
    public abstract String getClientId(String pid, String dsn);
    public abstract TVSAccountInfo getAccountInfo();

    /**
     * Joins nine comma-separated fields. Empty tokens get placeholders, but an empty userId, pid
     * or dsn gives the sentinel. For userId u1, empty tokens, dsn d1 and a valid pid P whose key
     * half is K, the result is
     * THIRDPARTY,K,u1,undefinedAccessToken,undefinedRefreshToken,TVSId,233,P,d1. A pid that fails
     * validation leaves the second field empty.
     */
    public static String getClientIdForThirdParty(
            String userId, String accessToken, String refreshToken,
            String pid, String dsn
    ) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pid) || TextUtils.isEmpty(dsn)) {
            return INVALID_CLIENT_ID;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("THIRDPARTY");
        sb.append(',');
        sb.append(TvsDeviceUtil.getAppKey(pid));
        sb.append(',');
        sb.append(userId);
        sb.append(',');
        sb.append(TextUtils.isEmpty(accessToken) ? "undefinedAccessToken" : accessToken );
        sb.append(',');
        sb.append(TextUtils.isEmpty(refreshToken) ? "undefinedRefreshToken" : refreshToken);
        sb.append(',');
        sb.append("TVSId");
        sb.append(',');
        sb.append(233);
        sb.append(',');
        sb.append(pid);
        sb.append(',');
        sb.append(dsn);
        return sb.toString();
    }
}
