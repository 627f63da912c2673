/*
 * Holds the profile of the logged-in user: nickname, avatar URL, sex and phone number. It keeps
 * the nickname and avatar in one SharedPreferences file per platform. The constructor asks the
 * given AccountInfoManager for the current platform and loads only that platform's entries, so the
 * account manager must already hold its state when this object is built. writeInfo saves under
 * whichever platform is current, and clearInfo blanks both files. Sex and phone number live only
 * in memory.
 */
package com.tencent.ai.tvs.core.account.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.core.account.AccountInfoManager;
import com.tencent.ai.tvs.core.account.UserInfoManager;
import com.tencent.ai.tvs.env.ELoginPlatform;

public final class UserInfoManagerImpl extends UserInfoManager {
    private static final String TAG = "UserInfoManagerImpl";

    private final AccountInfoManager mAccountInfoManager;
    private SharedPreferences mWXSP;
    private SharedPreferences mQQOpenSP;
    private String mNickName = "";
    private String mHeadImgURL = "";
    /**
     * Sex and phone number are never read from or written to storage, so after a restart they
     * return -1 and "".
     */
    private int mSex = -1;
    private String mPhoneNumber = "";

    public UserInfoManagerImpl(Context context, AccountInfoManager accountInfoManager) {
        DMLog.i(TAG, "UserInfoManagerImpl: context = [" + context + "]");

        mAccountInfoManager = accountInfoManager;
        mWXSP = context.getApplicationContext().getSharedPreferences("wxuserdata", Context.MODE_PRIVATE);
        mQQOpenSP = context.getApplicationContext().getSharedPreferences("qqopenuserdata", Context.MODE_PRIVATE);

        // With a null platform, neither branch runs and the profile starts empty.
        if (mAccountInfoManager.getPlatformType() == ELoginPlatform.WX) {
            mNickName = mWXSP.getString("wx_nickname", "");
            mHeadImgURL = mWXSP.getString("wx_headimgurl", "");

            DMLog.i(TAG, "init: Load from SP: nickname = [" + mNickName + "], headImgUrl = [" + mHeadImgURL + "]");
        }

        if (mAccountInfoManager.getPlatformType() == ELoginPlatform.QQOpen) {
            mNickName = mQQOpenSP.getString("qqopen_nickname", "");
            mHeadImgURL = mQQOpenSP.getString("qqopen_headimgurl", "");

            DMLog.i(TAG, "init: Load from SP: nickname = [" + mNickName + "], headImgUrl = [" + mHeadImgURL + "]");
        }
    }

    public void writeInfo(String headImgURL, String nickname,
                          int sex, String phoneNumber) {
        DMLog.i(TAG, "writeInfo: headImgUrl = [" + headImgURL + "], nickname = [" + nickname + "], sex = [" + sex + "], phoneNumber = [" + phoneNumber + "]");

        // The platform is read on each call, so writeInfo must come after the account login has
        // been recorded. Otherwise it returns early without changing even the in-memory fields.
        ELoginPlatform platform = mAccountInfoManager.getPlatformType();
        DMLog.i(TAG, "writeInfo: platform = [" + platform + "]");
        if (null == platform) {
            return;
        }

        mHeadImgURL = headImgURL;
        mNickName = nickname;
        mSex = sex;
        mPhoneNumber = phoneNumber;

        // Any platform other than WX is saved in the QQ file.
        if (platform == ELoginPlatform.WX) {
            mWXSP.edit()
                    .putString("wx_headimgurl", mHeadImgURL)
                    .putString("wx_nickname", mNickName)
                    .apply();
        } else {
            mQQOpenSP.edit()
                    .putString("qqopen_headimgurl", mHeadImgURL)
                    .putString("qqopen_nickname", mNickName)
                    .apply();
        }
    }

    /**
     * Both files are blanked whatever the current platform is. Sex and phone number in memory keep
     * their values.
     */
    public void clearInfo() {
        DMLog.i(TAG, "clear");

        mNickName = "";
        mHeadImgURL = "";

        mWXSP.edit()
                .putString("wx_nickname", mNickName)
                .putString("wx_headimgurl", mHeadImgURL)
                .apply();

        mQQOpenSP.edit()
                .putString("qqopen_nickname", mNickName)
                .putString("qqopen_headimgurl", mHeadImgURL)
                .apply();
    }

    @Override
    public String getHeadImgUrl() {
        return mHeadImgURL;
    }

    @Override
    public String getNickname() {
        return mNickName;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public int getSex() {
        return mSex;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // Changes only the field; nothing is saved, and a later writeInfo call overwrites it.
        mPhoneNumber = phoneNumber;
    }
}
