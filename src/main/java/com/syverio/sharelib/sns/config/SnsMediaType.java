package com.syverio.sharelib.sns.config;

/**
 * 分享类型
 */
public enum SnsMediaType {
    /**
     * Only TYPE_WEBPAGE and TYPE_IMAGE get their own branch in QqHandler.
     */
    TYPE_WEBPAGE,       // 网页分享
    TYPE_VEDIO,         // 视频分享
    TYPE_IMAGE,         // 图片分享
    TYPE_MINI_PROGRAM   // 小程序分享
}
