/*
 * Base for QQ-family share handlers: on first share it creates the Tencent client and restores any
 * login saved as JSON in shared preferences, then signals onStart. Subclasses call super.share
 * first and then use the tencent field.
 */
package com.syverio.sharelib.sns.qq;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsAccount;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.handler.BaseSnsHandler;
import com.syverio.sharelib.sns.util.SharedPreferencesHelper;
import com.tencent.tauth.Tencent;

/**
 * QQ授权和回调控制器
 */
public abstract class BaseQqHandler extends BaseSnsHandler {

    public Tencent tencent;

    public BaseQqHandler(Activity activity, SnsPlatform platform) {
        super(activity, platform);
    }

    @Override
    public void share(SnsMedia media, SnsShareListener listener) {
        // Only the first call builds the client and restores the saved login; later calls reuse it
        // as it is.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

            SharedPreferencesHelper.getInstance(activity.getApplicationContext());
            String key = getPlatformName();
            String json;
            synchronized (SharedPreferencesHelper.preferences) {
                json = SharedPreferencesHelper.preferences.getString(key, "");
            }
            // 读取已保存的授权信息
            SnsAccount account = null;
            // Null or blank JSON skips parsing, and a parse failure is printed and leaves account
            // null, so the client then has no token set.
            if (json != null && json.trim().length() != 0) {
                try {
                    account = JSON.parseObject(json, SnsAccount.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (account != null) {
                tencent.setAccessToken(account.accessToken, String.valueOf(account.expiresIn));
                tencent.setOpenId(account.openId);
            }
        }
        // onStart fires on every call, whether or not a login was restored.
        listener.onStart();
    }
}
