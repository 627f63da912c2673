/*
 * Abstract base for share handlers, holding the activity and target platform that subclasses use
 * in share.
 */
package com.syverio.sharelib.sns.handler;

import android.app.Activity;

import com.syverio.sharelib.sns.config.SnsPlatform;

/**
 * 第三方分享平台控制器
 */
public abstract class BaseSnsHandler implements SnsHandler {
    public Activity activity;

    public SnsPlatform platform;

    public BaseSnsHandler(Activity activity, SnsPlatform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    /**
     * QZONE reports QQ's name, so both platforms read the same saved login key in BaseQqHandler.
     */
    public final String getPlatformName() {
        String name = platform.name();
        if (platform == SnsPlatform.QQ || platform == SnsPlatform.QZONE) {
            name = SnsPlatform.QQ.name();
        }
        return name;
    }

}
