package com.syverio.sharelib.sns.callback;

/**
 * 第三方授权登录回调接口
 */
public interface SnsOauthListener {
}
