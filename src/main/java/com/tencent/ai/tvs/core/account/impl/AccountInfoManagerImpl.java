/*
 * Keeps the login state for one of two platforms, WeChat or QQ, in memory and mirrors it in the
 * "tokendata" SharedPreferences file, so it survives restarts. The constructor loads the stored
 * platform and its tokens. If no platform is stored, it first works out the platform from older
 * token entries. writeWxInfo and writeQQOpenInfo replace the whole state for one platform and
 * blank the other platform's tokens. clearLoginInfo resets both. getUserId and getClientId build
 * comma-joined strings from the current fields, and getAccountInfo copies every field into a new
 * TVSAccountInfo.
 */
package com.tencent.ai.tvs.core.account.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.util.Validator;
import com.tencent.ai.tvs.core.account.AccountInfoManager;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.env.ELoginPlatform;

public final class AccountInfoManagerImpl extends AccountInfoManager {

    private static final String TAG = "AccountInfoManagerImpl";

    /**
     * The platform key stores an ELoginPlatform ordinal, or -1 for none, so reordering that enum
     * would change what saved values mean. The other keys are used with a "wx_" or "qqopen_"
     * prefix, except the two app id keys.
     */
    private static final String KEY_PLATFORM = "dm_core_login_platform";
    private static final String KEY_ACCESS_TOKEN = "accesstoken";
    private static final String KEY_REFRESH_TOKEN = "refreshtoken";
    private static final String KEY_OPEN_ID = "openid";
    private static final String KEY_TVSID = "qbid";
    private static final String KEY_EXPIRE_TIME = "expiretime";
    private static final String KEY_WX_APP_ID = "wx_appid";
    private static final String KEY_QQOPEN_APP_ID = "qqopen_appid";

    private SharedPreferences mSP;
    /**
     * Null means no one is logged in; getUserId, getClientId and getAppID all branch on this.
     */
    private ELoginPlatform mPlatform = null;
    private String mAccessToken = "";
    private String mRefreshToken = "";
    private String mOpenId = "";
    /**
     * Stays -1 when a WX login is loaded, because only the QQ branch reads a saved expire time.
     * clearLoginInfo sets it to 0.
     */
    private long mExpireTime = -1;
    private String mTvsId = "";
    private String mUnionId = "";
    private String mScope = "";

    private String mQbGuid;

    private String mWXAppId;
    private String mQQOpenAppId;

    /**
     * Both app ids are kept as given and returned by getAppID for the matching platform; nothing
     * here checks them.
     */
    public AccountInfoManagerImpl(Context context, String wxAppId, String qqOpenAppId) {
        DMLog.i(TAG, "AccountInfoManagerImpl: wxAppID=[" + wxAppId + "], qqOpenAppID=[" + qqOpenAppId + "]");
        mSP = context.getApplicationContext().getSharedPreferences("tokendata", Context.MODE_PRIVATE);
        mWXAppId = wxAppId;
        mQQOpenAppId = qqOpenAppId;

        // A -1 result means the key was never written or was reset by clearLoginInfo.
        int platformType = mSP.getInt(KEY_PLATFORM, -1);
        if (-1 == platformType) {
            // No stored platform: derive it from tokens saved by older versions
            if (!"".equals(mSP.getString("wx_" + KEY_ACCESS_TOKEN, ""))
                    || !"".equals(mSP.getString("wx_" + KEY_REFRESH_TOKEN, ""))) {
                // WX is checked first, so if both platforms have legacy tokens, WX wins.
                platformType = ELoginPlatform.WX.ordinal();
            } else if (!"".equals(mSP.getString("qqopen_" + KEY_ACCESS_TOKEN, ""))
                    || !"".equals(mSP.getString("qqopen_" + KEY_OPEN_ID, ""))) {
                platformType = ELoginPlatform.QQOpen.ordinal();
            } else {
                DMLog.i(TAG, "AccountInfoManagerImpl: No legacy platform value found.");
            }

            // Saving the derived platform means later starts read it directly and skip the legacy
            // check. After clearLoginInfo every token is blank, so no platform is derived and
            // nothing is written.
            if (platformType != -1) {
                mSP.edit().putInt(KEY_PLATFORM, platformType).apply();
            }
        }

        if (platformType == ELoginPlatform.WX.ordinal()) {
            mPlatform = ELoginPlatform.WX;
            mAccessToken = mSP.getString("wx_" + KEY_ACCESS_TOKEN, "");
            mRefreshToken = mSP.getString("wx_" + KEY_REFRESH_TOKEN, "");
            mOpenId = mSP.getString("wx_" + KEY_OPEN_ID, "");
            mTvsId = mSP.getString("wx_" + KEY_TVSID, "");

            DMLog.i(TAG, "init: Load from SP: platform=[" + mPlatform + "],openID=[" + mOpenId + "]");
        }

        // This is a separate if rather than else-if, but the two ordinals differ, so at most one
        // branch runs. Any other value leaves the defaults, with a null platform.
        if (platformType == ELoginPlatform.QQOpen.ordinal()) {
            mPlatform = ELoginPlatform.QQOpen;
            mAccessToken = mSP.getString("qqopen_" + KEY_ACCESS_TOKEN, "");
            mRefreshToken = mSP.getString("qqopen_" + KEY_REFRESH_TOKEN, "");
            mOpenId = mSP.getString("qqopen_" + KEY_OPEN_ID, "");
            mTvsId = mSP.getString("qqopen_" + KEY_TVSID, "");
            mExpireTime = mSP.getLong("qqopen_" + KEY_EXPIRE_TIME, 0);

            DMLog.i(TAG, "init: Load from SP: platform=[" + mPlatform + "],openID=[" + mOpenId + "]");
        }
    }

    public String getQbGuid() {
        return mQbGuid;
    }

    /**
     * Resets memory and storage together. The next constructor run then finds -1 and blank legacy
     * tokens, and starts logged out. Scope and the app ids are not touched.
     */
    public void clearLoginInfo() {
        mPlatform = null;
        mAccessToken = "";
        mRefreshToken = "";
        mOpenId = "";
        mTvsId = "";
        mUnionId = "";
        mExpireTime = 0;
        // Each write is queued with apply(), so it is asynchronous. The in-memory fields are
        // already cleared before the disk write finishes.
        mSP.edit()
                .putInt(KEY_PLATFORM, -1)
                .putString("wx_" + KEY_ACCESS_TOKEN, mAccessToken)
                .putString("wx_" + KEY_REFRESH_TOKEN, mRefreshToken)
                .putString("wx_" + KEY_OPEN_ID, mOpenId)
                .putString("wx_" + KEY_TVSID, mTvsId)
                .putString("qqopen_" + KEY_ACCESS_TOKEN, mAccessToken)
                .putString("qqopen_" + KEY_REFRESH_TOKEN, mRefreshToken)
                .putString("qqopen_" + KEY_OPEN_ID, mOpenId)
                .putString("qqopen_" + KEY_TVSID, mTvsId)
                .putLong("qqopen_" + KEY_EXPIRE_TIME, mExpireTime)
                .apply();
        DMLog.i(TAG, "clear: logout: platform=[" + mPlatform + "], openID=[" + mOpenId
                + "], expireTime=[" + mExpireTime + "]");
    }

    @Override
    public TVSAccountInfo getAccountInfo() {
        // Builds a new snapshot on each call, so later logins or logouts do not change an object
        // already returned.
        TVSAccountInfo info = new TVSAccountInfo();
        info.setPlatform(getPlatformType());
        info.setAccessToken(getAccessToken());
        info.setRefreshToken(getRefreshToken());
        info.setOpenID(getOpenID());
        info.setExpireTime(getExpireTime());
        info.setTvsID(getTvsID());
        info.setAppId(getAppID());
        info.setQbGuid(getQbGuid());
        info.setUnionID(getUnionID());
        info.setScope(getScope());
        return info;
    }

    @Override
    public String getAppID() {
        return getAppID(mPlatform);
    }

    @Override
    public String getClientId(String dmid, String dmsn) {
        // Returned unchanged when no one is logged in, or when dmid or dmsn fails its Validator
        // check.
        String clientId = "invalid clientId";
        if (!(mPlatform == null) && Validator.isProductId(dmid) && Validator.isDsn(dmsn)) {
            // Joins the user id with both tokens, the TVS id, the expire time, dmid and dmsn.
            // Because the user id already holds two commas, a WX result reads
            // "WX,app,open,access,refresh,tvs,-1,pid,dsn", which is nine comma-separated parts.
            StringBuilder builder = new StringBuilder();
            builder.append(getUserId());
            builder.append(",");
            builder.append(mAccessToken);
            builder.append(",");
            builder.append(mRefreshToken);
            builder.append(",");
            builder.append(mTvsId);
            builder.append(",");
            builder.append(mExpireTime);
            builder.append(",");
            builder.append(dmid);
            builder.append(",");
            builder.append(dmsn);
            clientId = builder.toString();
        }
        return clientId;
    }

    @Override
    public String getUserId() {
        if (null == mPlatform) {
            return "";
        }
        StringBuilder userId = new StringBuilder();
        // Every non-WX platform is labelled "QQOPEN". For example, a QQ login with app id "A" and
        // openid "O" gives "QQOPEN,A,O".
        userId.append(mPlatform == ELoginPlatform.WX ? "WX" : "QQOPEN").append(",");
        userId.append(getAppID()).append(",");
        userId.append(mOpenId);
        return userId.toString();
    }

    public void writeWxInfo(String tvsId, String openId,
                            String accessToken, String refreshToken, long expireTime,
                            String unionId) {
        // All four ids must be non-empty, or nothing changes. expireTime and unionId are not
        // checked.
        if (Validator.isEmpty(tvsId) || Validator.isEmpty(openId)
                || Validator.isEmpty(accessToken) || Validator.isEmpty(refreshToken)) {
            DMLog.i("AccountInfoManager", "writeWxInfo: invalid arguments");
            return;
        }

        mPlatform = ELoginPlatform.WX;
        mTvsId = tvsId;
        mOpenId = openId;
        mAccessToken = accessToken;
        mRefreshToken = refreshToken;
        mExpireTime = expireTime;
        mUnionId = unionId;

        // Expire time and union id are kept only in the fields and not written, so after a restart
        // a WX login shows -1 and an empty union id. Blanking the QQ access token and openid stops
        // the legacy check in the constructor from choosing QQ if the platform key is ever reset.
        mSP.edit()
                .putInt(KEY_PLATFORM, mPlatform.ordinal())
                .putString(KEY_WX_APP_ID, getAppID())
                .putString("wx_" + KEY_TVSID, mTvsId)
                .putString("wx_" + KEY_OPEN_ID, mOpenId)
                .putString("wx_" + KEY_ACCESS_TOKEN, mAccessToken)
                .putString("wx_" + KEY_REFRESH_TOKEN, mRefreshToken)
                .putString("qqopen_" + KEY_ACCESS_TOKEN, "")
                .putString("qqopen_" + KEY_OPEN_ID, "")
                .apply();
        DMLog.i(TAG, "writeWxInfo: login with WeChat: platform=[" + mPlatform + "], openID=[" + mOpenId
                + "], expireTime=[" + mExpireTime + "], unionID=[" + mUnionId + "]");
    }

    @Override
    public String getAppID(ELoginPlatform platform) {
        // Null or any other platform gives "", so getAppID() returns "" while logged out.
        if (platform == ELoginPlatform.WX) {
            return mWXAppId;
        }
        if (platform == ELoginPlatform.QQOpen) {
            return mQQOpenAppId;
        }
        return "";
    }

    public void writeQQOpenInfo(String tvsId, String openId,
                                String accessToken, String refreshToken, long expireTime) {
        // Uses the same non-empty rule as writeWxInfo. A failed check leaves the current login
        // untouched.
        if (Validator.isEmpty(tvsId) || Validator.isEmpty(openId)
                || Validator.isEmpty(accessToken) || Validator.isEmpty(refreshToken)) {
            DMLog.i("AccountInfoManager", "writeQQOpenInfo: invalid arguments");
            return;
        }

        mPlatform = ELoginPlatform.QQOpen;
        mTvsId = tvsId;
        mOpenId = openId;
        mAccessToken = accessToken;
        mRefreshToken = refreshToken;
        mExpireTime = expireTime;
        // QQ logins carry no union id, so any value left from an earlier WX login is dropped.
        mUnionId = "";
        // Unlike the WX path, this also saves the expire time, which the constructor reloads. It
        // blanks the WX access token, refresh token and openid.
        mSP.edit()
                .putInt(KEY_PLATFORM, mPlatform.ordinal())
                .putString("qqopen_" + KEY_ACCESS_TOKEN, mAccessToken)
                .putString("qqopen_" + KEY_REFRESH_TOKEN, mRefreshToken)
                .putString("qqopen_" + KEY_OPEN_ID, mOpenId)
                .putString(KEY_QQOPEN_APP_ID, getAppID())
                .putString("qqopen_" + KEY_TVSID, mTvsId)
                .putLong("qqopen_" + KEY_EXPIRE_TIME, mExpireTime)
                .putString("wx_" + KEY_ACCESS_TOKEN, "")
                .putString("wx_" + KEY_REFRESH_TOKEN, "")
                .putString("wx_" + KEY_OPEN_ID, "")
                .apply();
        DMLog.i(TAG, "writeQQOpenInfo: login with QQ: platform=[" + mPlatform + "], openID=[" + mOpenId
                + "], expireTime=[" + mExpireTime + "]");
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Returns -1 when nothing was loaded or after a WX load at startup, and 0 after
     * clearLoginInfo.
     */
    @Override
    public long getExpireTime() {
        return mExpireTime;
    }

    @Override
    public String getOpenID() {
        return mOpenId;
    }

    @Override
    public ELoginPlatform getPlatformType() {
        return mPlatform;
    }

    @Override
    public String getRefreshToken() {
        return mRefreshToken;
    }

    @Override
    public String getScope() {
        return mScope;
    }

    @Override
    public String getTvsID() {
        return mTvsId;
    }

    @Override
    public String getUnionID() {
        return mUnionId;
    }
}
