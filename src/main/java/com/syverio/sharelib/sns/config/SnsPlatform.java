/*
 * Share targets; BaseSnsHandler maps QQ and QZONE to the same name.
 */
package com.syverio.sharelib.sns.config;

/**
 * 分享平台
 */
public enum SnsPlatform {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    WEIBO
}
