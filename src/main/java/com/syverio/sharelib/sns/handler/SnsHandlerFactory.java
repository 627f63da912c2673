package com.syverio.sharelib.sns.handler;

import android.app.Activity;

import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.qq.QqHandler;
import com.syverio.sharelib.sns.qq.QzoneHandler;
import com.syverio.sharelib.sns.weixin.WeixinHandler;

/**
 * Picks the handler that shares to a platform: WeChat (chat and moments), QQ or Qzone. There is
 * no Weibo handler, so WEIBO gets null.
 */
public class SnsHandlerFactory {

    public static SnsHandler createHandler(Activity activity, SnsPlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return new WeixinHandler(activity, platform);
            case QQ:
                return new QqHandler(activity, platform);
            case QZONE:
                return new QzoneHandler(activity, platform);
            default:
                return null;
        }
    }
}
